/*
 * Connects MyFavorFeedFragment to the shared load-more helper: it reports the adapter's hasMore
 * flag and requests the next page.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class MyFavorPagingListener implements RecyclerViewUtils.LoadMoreListener {
    MyFavorPagingListener(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Enabled exactly while the adapter's hasMore flag is set by the page callbacks.
        return fragment.adapter.hasMore();
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }

    final MyFavorFeedFragment fragment;
}
