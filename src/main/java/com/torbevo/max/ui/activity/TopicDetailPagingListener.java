/*
 * Drives paging of topic posts. Loading more is allowed only while the adapter reports more posts
 * and already holds at least one. Each trigger calls loadComments.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

class TopicDetailPagingListener implements RecyclerViewUtils.LoadMoreListener {

    final TopicDetailActivity activity ;

    TopicDetailPagingListener(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return activity.adapter.isHasMore() && activity.adapter.getPostCount() > 0;
    }

    @Override
    public void onLoadMore() {
        activity.loadComments();
    }

}
