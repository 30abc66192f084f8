/*
 * Appends the next page of posts to PostActivity's adapter and recomputes whether more pages
 * remain. The loading flag is cleared first in both callbacks, so it never stays set after a
 * response or a failure.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ListPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Result of fetching the next page of posts. Unlike the refresh path, it leaves swipeRefresh
 * untouched.
 */
class PostLoadMoreCallback implements Callback<ListPostResponse>{
    final PostActivity activity;

    PostLoadMoreCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ListPostResponse> response, Retrofit requestInfo) {
        activity.loading = false;
        if (response.isSuccess()) {
            ListPostResponse result = response.body();
            // New posts are added after those already shown.
            activity.adapter.getPosts().addAll(result.getPost());
            // More pages remain while the thread's reply count exceeds the posts held: 45 replies
            // with 40 loaded leaves more, while 40 with 40 does not.
            boolean enableLoadMore = result.getThread().getReplyCount() > activity.adapter.getPosts().size();
            activity.adapter.setHasMore(enableLoadMore);
            activity.adapter.notifyDataSetChanged();
        } else {
            // On an HTTP error, the list already shown is left untouched.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loading = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
