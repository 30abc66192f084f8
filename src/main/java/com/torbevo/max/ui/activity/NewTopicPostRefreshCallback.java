package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TopicPostNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import b.e;
import b.y;
import b.z;

/**
 * Handles the pull-to-refresh result. It replaces the topic post list and recomputes hasMore from
 * the server total.
 */
class NewTopicPostRefreshCallback implements e<TopicPostNoticeResponse> {

    final NewTopicPostActivity activity;

    NewTopicPostRefreshCallback(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y<TopicPostNoticeResponse> response, z requestInfo) {
        // Cleared before the branch so paging works again even after a failed refresh.
        activity.loadingNextPage = false;
        if (response.e()) {
            TopicPostNoticeResponse body = response.f();
            activity.postAdapter.setPosts(body.getTopicPostNotice());
            // For example, 20 posts with a total of 20 turns load-more off.
            activity.postAdapter.setHasMore(activity.postAdapter.getDataCount() < body.getTotal());
            activity.postAdapter.notifyDataChanged();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable t) {
        activity.loadingNextPage = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
