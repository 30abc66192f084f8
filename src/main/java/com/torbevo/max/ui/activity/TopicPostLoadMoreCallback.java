/*
 * Handles the next page of topic posts. Results are appended to the adapter and the has-more state
 * is recomputed against the total. HTTP errors and network failures each show a toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ListTopicPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TopicPostLoadMoreCallback implements Callback<ListTopicPostResponse> {

    final TopicDetailActivity activity ;

    TopicPostLoadMoreCallback(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(Response<ListTopicPostResponse> response, Retrofit requestInfo) {
        // loading is cleared in both callbacks, so the flag never stays set after a reply.
        activity.loading = false;
        if (response.isSuccess()) {
            ListTopicPostResponse postResponse = response.body();
            activity.adapter.appendPosts(postResponse.getPosts());
            // For example, 40 posts held against a total of 40 turns paging off.
            activity.adapter.setHasMore(activity.adapter.getPostCount() < postResponse.getTotal());
            activity.adapter.notifyDataChanged();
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
