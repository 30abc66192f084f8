/*
 * Lets the list's load-more helper ask the adapter whether more notices remain and, when they do,
 * fetch the next page through loadNextPage.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

class NewTopicPostLoadMoreListener implements RecyclerViewUtils.LoadMoreListener {

    final NewTopicPostActivity activity;

    NewTopicPostLoadMoreListener(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.adapter.isHasMore();
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
