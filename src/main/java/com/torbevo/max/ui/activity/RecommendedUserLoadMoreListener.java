/*
 * Bridges scroll-triggered paging to RecommendedUserActivity: paging is allowed only while the
 * adapter reports more pages, and each trigger calls loadMore.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

class RecommendedUserLoadMoreListener implements RecyclerViewUtils.LoadMoreListener {

    final RecommendedUserActivity activity;

    RecommendedUserLoadMoreListener(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.userAdapter.isHasMore();
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
