/*
 * Connects the list's load-more hook to the user page. Paging stays enabled only while the adapter
 * reports more items, and each trigger calls loadMoreFeed.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

 class  UserPageLoadMoreCallback implements RecyclerViewUtils.LoadMoreListener{

    final UserPageActivity activity;

    UserPageLoadMoreCallback(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.mAdapter.hasMore();
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreFeed();
    }
}
