/*
 * Wires RecyclerView load-more detection to the well-chosen list: paging is allowed while the
 * adapter has more data, and each trigger calls the fragment's loadMore().
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class HomeWellChosenPagingListener implements RecyclerViewUtils.LoadMoreListener {
    final HomeWellChosenFragment fragment;

    HomeWellChosenPagingListener(HomeWellChosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return this.fragment.adapter.hasMore();
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadMore();
    }
}
