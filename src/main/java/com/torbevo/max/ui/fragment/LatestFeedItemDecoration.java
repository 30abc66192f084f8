/*
 * Sets spacing for LatestFeedFragment's three-column grid from fragment.itemOffset, giving the
 * last adapter position no offsets at all.
 */
package com.torbevo.max.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LatestFeedItemDecoration extends RecyclerView.ItemDecoration {
    final LatestFeedFragment fragment;

    LatestFeedItemDecoration(LatestFeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                    RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int column = position % 3;
        // The last item spans all three columns through LatestFeedSpanSizeLookup, so it sits flush
        // with no spacing.
        if (position == fragment.adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Splits the spacing evenly across the three columns
            outRect.left = fragment.itemOffset * column / 3;
            // With itemOffset 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10, and
            // column 2 gets 20 and 0.
            outRect.right = fragment.itemOffset - (column + 1)
                    * fragment.itemOffset / 3;
            outRect.top = fragment.itemOffset;
        }
    }
}
