/*
 * Reports load-more as enabled while the adapter says more posts remain, and fetches them through
 * the activity's loadMore.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

class PostLoadMoreListener implements RecyclerViewUtils.LoadMoreListener {

    final PostActivity activity;

    PostLoadMoreListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.adapter.isHasMore();
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
