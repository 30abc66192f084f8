/*
 * Connects the RecyclerView load-more helper to WorthBuyAllFragment. Paging is allowed while the
 * adapter's hasMore flag, kept by the article callbacks, is true, and each trigger calls the
 * fragment's loadMore.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class WorthBuyAllPagingCallback implements RecyclerViewUtils.LoadMoreListener {

    final WorthBuyAllFragment fragment;

    WorthBuyAllPagingCallback(WorthBuyAllFragment fragment) {
        this.fragment = fragment;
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
