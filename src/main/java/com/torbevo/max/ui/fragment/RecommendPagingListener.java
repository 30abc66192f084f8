/*
 * Connects RecommendFeedFragment to the shared load-more helper: it reports the adapter's hasMore
 * flag and calls loadMore.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class RecommendPagingListener implements RecyclerViewUtils.LoadMoreListener {

    RecommendPagingListener(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Enabled exactly while hasMore is set, as the load-more callback updates it.
        return fragment.adapter.hasMore();
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }

    final RecommendFeedFragment fragment;
}
