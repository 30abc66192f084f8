/*
 * Handles a next-page response for NewTopicPostActivity. Every response clears the loading flag
 * and ends the loading view. On success the adapter's notices are set to the returned page and
 * hasMore is recomputed, and any error shows only a toast, keeping the current list.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TopicPostNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NewTopicPostNextPageCallback implements Callback<TopicPostNoticeResponse> {

    final NewTopicPostActivity activity;

    NewTopicPostNextPageCallback(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<TopicPostNoticeResponse> response, Retrofit requestInfo) {
        activity.loading = false;
        activity.loadingView.finishLoading();
        if (response.isSuccess()) {
            TopicPostNoticeResponse body = response.body();
            activity.adapter.setNotices(body.getTopicPostNotice());
            // hasMore compares the adapter's count after setNotices with the server total, so 20
            // against 45, for example, stays true.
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
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
