/*
 * Load-more hooks for the list of people the user follows, gated by the adapter's hasMore flag.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

/**
 * 我关注的人 的加载更多的监听
 */
class FollowListFirstLoadMoreListener implements RecyclerViewUtils.LoadMoreListener {

    final FollowListActivity activity;

    FollowListFirstLoadMoreListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.adapter.getHasMore();
    }

    @Override
    public void onLoadMore() {
        // The number of rows already held is passed on, e.g. 20 after a first page of 20 users.
        activity.loadMoreFollowees(activity.adapter.getUsers().size());
    }
}
