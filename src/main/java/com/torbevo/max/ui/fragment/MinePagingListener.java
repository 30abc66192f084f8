/*
 * Lets the shared RecyclerView load-more helper ask MineFragment whether paging is enabled and
 * trigger its next feed page.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class MinePagingListener
        implements RecyclerViewUtils.LoadMoreListener {

    MinePagingListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Paging is enabled exactly while the adapter's hasMore flag is set, which the feed
        // callbacks update.
        return fragment.adapter.hasMore();
    }

    @Override
    public void onLoadMore() {
        fragment.loadMoreFeed();
    }

    final MineFragment fragment;

}
