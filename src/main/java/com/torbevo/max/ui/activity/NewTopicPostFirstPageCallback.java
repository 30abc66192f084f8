/*
 * Handles the first page of topic post notices for NewTopicPostActivity. Every response hides the
 * network error view, clears the loading flag and ends the loading view. On success the notices
 * are replaced and hasMore is recomputed from the server total, and a failure shows the network
 * error view.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TopicPostNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NewTopicPostFirstPageCallback implements Callback<TopicPostNoticeResponse> {

    final NewTopicPostActivity activity;

    NewTopicPostFirstPageCallback(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<TopicPostNoticeResponse> response, Retrofit requestInfo) {
        activity.hideNetworkError();
        activity.loading = false;
        activity.loadingView.finishLoading();
        if (response.isSuccess()) {
            TopicPostNoticeResponse body = response.body();
            activity.adapter.setNotices(body.getTopicPostNotice());
            // Example: 20 notices held with a total of 45 keeps hasMore true, while 45 of 45 sets
            // it false, so load-more reports itself disabled.
            activity.adapter.setHasMore(activity.adapter.getNoticeCount() < body.getTotal());
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loading = false;
        activity.loadingView.finishLoading();
        activity.showNetworkError();
    }
}
