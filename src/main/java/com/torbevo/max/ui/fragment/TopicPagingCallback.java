/*
 * Load-more hook for TopicFragment that reports the adapter's hasMore flag. onLoadMore has an
 * empty body, so reaching the list end starts no request.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class TopicPagingCallback implements RecyclerViewUtils.LoadMoreListener {

    final TopicFragment fragment;

    TopicPagingCallback(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return fragment.adapter.hasMore();
    }

    @Override
    public void onLoadMore() {
    }
}
