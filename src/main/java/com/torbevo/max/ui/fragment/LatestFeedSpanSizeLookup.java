package com.torbevo.max.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * Assumes a three-span grid, with every item one span wide except the last.
 * LatestFeedItemDecoration relies on the same layout.
 */
class LatestFeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LatestFeedFragment fragment;

    LatestFeedSpanSizeLookup(LatestFeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    // The last item spans the full row of three columns
    @Override
    public int getSpanSize(int position) {
        return position == fragment.adapter.getItemCount() - 1 ? 3 : 1;
    }
}
