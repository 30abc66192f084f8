/*
 * Connects RecyclerViewUtils' end-of-list detection to LatestFeedFragment: loadMore is called only
 * while the adapter's hasMore flag is true.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class LatestFeedLoadMoreListener implements RecyclerViewUtils.LoadMoreListener {
    final LatestFeedFragment fragment;

    LatestFeedLoadMoreListener(LatestFeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return fragment.adapter.hasMore();
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
