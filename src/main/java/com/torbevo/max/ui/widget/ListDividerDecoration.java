/*
 * Adds a top gap to every item with adapter position above 0 and draws a divider into it. The
 * divider is the theme's listDivider, a given drawable, or nothing when only a pixel height is
 * given. Both getItemOffsets and onDraw skip position 0 and views without an adapter position
 * (-1), so drawing matches the reserved space exactly.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleView 的分隔线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Single theme attribute read by the context-only constructor; index 0 below refers to it.
	 */
	private static final int[] ATTRS = new int[] {
		android.R.attr.listDivider
	};
	// 系统默认，也可以通过 drawable 来设置
	private Drawable divider;
	private int dividerHeight;

	public ListDividerDecoration (Context context) {
		final TypedArray a = context.obtainStyledAttributes(ATTRS);
		// If the theme defines no listDivider, divider stays null and dividerHeight stays 0. Items
		// then get no gap and nothing is drawn.
		divider = a.getDrawable(0);
		// The TypedArray must be recycled after reading.
		a.recycle();
	}

	public ListDividerDecoration (Context context, int drawableId) {
		divider = android.support.v4.content.ContextCompat.getDrawable(context, drawableId);
	}

	public ListDividerDecoration (int dividerHeight) {
		this.dividerHeight = dividerHeight;
	}

	@Override
	public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// A top gap goes only to items where getChildAdapterPosition(view) is above 0.
		if (parent.getChildAdapterPosition(view) > 0) {
			if (divider == null) {
				outRect.top = dividerHeight;
			} else {
				outRect.top = divider.getIntrinsicHeight();
			}
		}
	}

	@Override
	public void onDraw (Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			return;
		}
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final int position = parent.getChildAdapterPosition(child);
			// Skipping these keeps drawing in line with the offsets, which gave them no gap.
			if (position <= 0) {
				continue;
			}
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The divider ends at the top of each gapped child's margin and extends upward by the
			// drawable's height.
			final int bottom = child.getTop() - params.topMargin;
			// For example, child top 200, topMargin 8 and a 1px divider draw from 191 to 192.
			final int top = bottom - divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
