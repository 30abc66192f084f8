/*
 * RecyclerView decoration that opens a gap above every item whose adapter position is not 0. When
 * it is built from a drawable, it paints that drawable into the gap. The gap is either the fixed
 * pixel height passed in or the drawable's intrinsic height. With the height constructor, divider
 * stays null and nothing is drawn.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleView 的分隔
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;
	private int dividerHeight;

	public ItemSpacingDecoration (Context context, int drawableId) {
		divider = android.support.v4.content.ContextCompat.getDrawable(context, drawableId);
	}

	public ItemSpacingDecoration (int dividerHeight) {
		this.dividerHeight = dividerHeight;
	}

	@Override
	public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only items where getChildAdapterPosition(view) is not 0 get a top
		// gap.
		if (parent.getChildAdapterPosition(view) != 0) {
			if (divider == null) {
				outRect.top = dividerHeight;
			} else {
				outRect.top = divider.getIntrinsicHeight();
			}
		}
	}

	@Override
	public void onDraw (Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider != null) {
			final int left = parent.getPaddingLeft();
			final int right = parent.getWidth() - parent.getPaddingRight();
			final int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = parent.getChildAt(i);
				final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				// Draws above every visible child. The drawable ends at the outer edge of the
				// child's top margin and rises by its intrinsic height, filling the space
				// getItemOffsets reserved.
				final int bottom = child.getTop() - params.topMargin;
				final int top = bottom - divider.getIntrinsicHeight();
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}
}
