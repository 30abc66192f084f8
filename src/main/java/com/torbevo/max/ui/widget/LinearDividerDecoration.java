/*
 * Spaces the items of a vertical or horizontal list and, when built from a drawable, paints it in
 * each gap. getItemOffsets reserves space before each item except position 0, either the fixed
 * size passed in or the drawable's intrinsic height. onDraw picks drawVertical or drawHorizontal
 * by orientation and paints after each visible child's bottom or right edge, which is the gap
 * reserved before the next item. With the size constructor, divider is null and only spacing is
 * applied.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for linear lists in either orientation. The item where parent.getChildAdapterPosition(view) is 0 gets no
 * leading gap.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
	/**
	 * These are the only two values setOrientation accepts; any other value throws
	 * IllegalArgumentException.
	 */
	public static final int			HORIZONTAL			= 0;
	public static final int			VERTICAL			= 1;

	// 系统默认，也可以通过 drawable 来设置
	private Drawable				divider;
	/**
	 * Pixel gap used only when no drawable was given.
	 */
	private int						dividerSize;
	private int						orientation;

	public LinearDividerDecoration (Context context, int drawableId, int orientation) {
		divider = android.support.v4.content.ContextCompat.getDrawable(context, drawableId);
		setOrientation(orientation);
	}

	public LinearDividerDecoration (int dividerSize, int orientation) {
		this.dividerSize = dividerSize;
		setOrientation(orientation);
	}

	public void setOrientation (int orientation) {
		if (orientation != HORIZONTAL && orientation != VERTICAL) {
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}

	@Override
	public void onDraw (Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider != null) {
			if (orientation == VERTICAL) {
				drawVertical(c, parent);
			} else {
				drawHorizontal(c, parent);
			}
		}
	}

	/**
	 * For each child the divider sits under the bottom margin. For example, bottom 300,
	 * bottomMargin 4 and a 2px drawable give 304 to 306, across the parent's width inside its
	 * padding.
	 */
	public void drawVertical (Canvas c, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	public void drawHorizontal (Canvas c, RecyclerView parent) {
		// Despite their names, left and right hold the vertical extent here: top padding down to
		// height minus bottom padding.
		final int left = parent.getPaddingTop();
		final int right = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Likewise, top and bottom are x positions here. The divider starts after the child's
			// right margin, and its width is the drawable's intrinsic height.
			final int top = child.getRight() + params.rightMargin;
			final int bottom = top + divider.getIntrinsicHeight();
			// Arguments are swapped to match. This gives x from top to bottom and y from left to
			// right, a vertical bar spanning the padded height.
			divider.setBounds(top, left, bottom, right);
			divider.draw(c);
		}
	}

	@Override
	public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Position 0 gets no leading gap. In horizontal mode the gap goes on the left, still sized
		// by intrinsic height.
		if (parent.getChildAdapterPosition(view) != 0) {
			if (divider == null) {
				if (orientation == VERTICAL) {
					outRect.top = dividerSize;
				} else {
					outRect.left = dividerSize;
				}
			} else {
				if (orientation == VERTICAL) {
					outRect.top = divider.getIntrinsicHeight();
				} else {
					outRect.left = divider.getIntrinsicHeight();
				}
			}
		}
	}
}
