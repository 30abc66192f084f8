/*
 * Adds a page of topic post notices to those NewTopicPostActivity's adapter already holds. It
 * clears the loading flag on every outcome, rebuilds one combined list and redraws the whole
 * adapter. Errors only show a toast and leave the list unchanged.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TopicPostNoticeEntity;
import com.torbevo.max.model.response.TopicPostNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Handles the next page. It appends to the topic post list and recomputes hasMore from the
 * server total.
 */
class NewTopicPostRefreshCallback implements Callback<TopicPostNoticeResponse> {

    final NewTopicPostActivity activity;

    NewTopicPostRefreshCallback(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<TopicPostNoticeResponse> response, Retrofit requestInfo) {
        activity.loading = false;
        if (response.isSuccess()) {
            TopicPostNoticeResponse body = response.body();
            // A new list is built by copying the adapter's current notices one by one through
            // getNotice, so setNotices receives the old and new items together.
            List<TopicPostNoticeEntity> notices = new ArrayList<TopicPostNoticeEntity>();
            for (int i = 0; i < activity.adapter.getNoticeCount(); i++) {
                notices.add(activity.adapter.getNotice(i));
            }
            notices.addAll(body.getTopicPostNotice());
            activity.adapter.setNotices(notices);
            // Example: 20 held plus 20 loaded gives 40, and against a total of 45 hasMore stays
            // true, while the next 5 make 45 and set it false.
            activity.adapter.setHasMore(activity.adapter.getNoticeCount() < body.getTotal());
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loading = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
