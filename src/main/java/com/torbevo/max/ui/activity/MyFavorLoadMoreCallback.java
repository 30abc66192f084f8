/*
 * Connects RecyclerViewUtils load-more to MyFavorActivity. Load-more is enabled while the
 * adapter's loading flag is true, and triggering it loads the next page.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

class MyFavorLoadMoreCallback implements RecyclerViewUtils.LoadMoreListener {
    final MyFavorActivity activity;
    MyFavorLoadMoreCallback(MyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.favorAdapter.isLoading();
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreFavorFeeds();
    }
}
