/*
 * Connects the RecyclerView load-more helper to WorthBuyChannelFragment. Paging is permitted while
 * the adapter's hasMore flag, kept by the article callbacks, is true, and each trigger calls the
 * fragment's loadMore.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class WorthBuyChannelPagingCallback implements RecyclerViewUtils.LoadMoreListener {

    final WorthBuyChannelFragment fragment;

    WorthBuyChannelPagingCallback(WorthBuyChannelFragment fragment) {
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
