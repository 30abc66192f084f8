/*
 * Connects RecyclerView load-more detection to the follow feed: paging stays enabled while the
 * adapter reports more data, and each trigger delegates to the fragment's loadMore().
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class FollowFeedPagingListener implements RecyclerViewUtils.LoadMoreListener {
    final FollowFeedFragment fragment;

    FollowFeedPagingListener(FollowFeedFragment fragment) {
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
