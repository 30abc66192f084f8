/*
 * Load-more hooks for the list of people following the user, gated by the adapter's hasMore flag.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

/**
 * “关注我的人”加载更多的监听
 */
class FollowListSecondLoadMoreListener implements RecyclerViewUtils.LoadMoreListener {

    final FollowListActivity activity;

    FollowListSecondLoadMoreListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.adapter.getHasMore();
    }

    @Override
    public void onLoadMore() {
        // The number of rows already held is passed on, e.g. 40 after two pages of 20 users.
        activity.loadMoreFollowers(activity.adapter.getUsers().size());
    }
}
