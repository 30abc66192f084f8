/*
 * Connects the RecyclerView load-more helper to TacticFragment. Paging is allowed while the
 * adapter's hasMore flag, set by the article callbacks, is true, and each trigger calls loadMore.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class TacticPagingCallback implements RecyclerViewUtils.LoadMoreListener {

    final TacticFragment fragment;

    TacticPagingCallback(TacticFragment fragment) {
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
