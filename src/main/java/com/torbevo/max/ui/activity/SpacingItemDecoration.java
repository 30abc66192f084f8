/*
 * Sets the gaps around each item in SearchResultActivity's list, based on the item's adapter view
 * type and layout position.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.utils.ScreenUtils;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final SearchResultActivity activity;

    SpacingItemDecoration(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // View type 2 gets no spacing; grid cells alternate left and right gaps
        if (parent.getAdapter().getItemViewType(parent.getChildLayoutPosition(view)) == 2) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Even positions get 3dp on top and 1.5dp on the right; odd positions get 3dp on top
            // and 1.5dp on the left. Two neighbouring cells therefore end up 3dp apart.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.set(0, ScreenUtils.dpToPx(3), ScreenUtils.dpToPx(1.5f), 0);
            } else {
                outRect.set(ScreenUtils.dpToPx(1.5f), ScreenUtils.dpToPx(3), 0, 0);
            }
        }
    }
}
