/*
 * Sets spacing in RecommendFeedFragment's grid from each item's position, using the fragment's
 * itemOffsetLeft and itemOffsetRight values.
 */
package com.torbevo.max.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecommendItemDecoration extends RecyclerView.ItemDecoration {

    RecommendItemDecoration(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // 注意：这个地方根据数据结构来详定
        if (position > 2) {
            // Only positions above 2 get insets. For example, with itemOffsetLeft 10, position 3
            // gets 5 on the right and position 4 gets 5 on the left; both get itemOffsetRight at
            // the bottom.
            int column = position % 2;
            if (column == 1) {
                outRect.set(0, 0, fragment.itemOffsetLeft / 2, fragment.itemOffsetRight);
            } else {
                outRect.set(fragment.itemOffsetLeft / 2, 0, 0, fragment.itemOffsetRight);
            }
        }
    }

    final RecommendFeedFragment fragment;
}
