package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TopicPostNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import b.e;
import b.y;
import b.z;

/**
 * Handles later pages. It does the same bookkeeping as the first page but leaves the loading view
 * alone and shows failures as a toast.
 */
class NewTopicPostNextPageCallback implements e<TopicPostNoticeResponse> {

    final NewTopicPostActivity activity;

    NewTopicPostNextPageCallback(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y<TopicPostNoticeResponse> response, z requestInfo) {
        // Released before the branch so a failed page still allows another request.
        activity.loadingNextPage = false;
        activity.loadMoreHelper.finishLoading();
        if (response.e()) {
            TopicPostNoticeResponse body = response.f();
            activity.postAdapter.setPosts(body.getTopicPostNotice());
            // Compares the adapter's count after the update with the server total. For example, 40
            // of 40 stops load-more.
            activity.postAdapter.setHasMore(activity.postAdapter.getDataCount() < body.getTotal());
            activity.postAdapter.notifyDataChanged();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable t) {
        activity.loadingNextPage = false;
        activity.loadMoreHelper.finishLoading();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
