/*
 * Reloads PostActivity's post list from the first page, replacing the adapter's list rather than
 * extending it. In both success and failure it stops the pull-to-refresh spinner and clears the
 * loading flag. Errors are shown as toasts.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ListPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PostRefreshCallback implements Callback<ListPostResponse> {
    final PostActivity activity;
    PostRefreshCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ListPostResponse> response, Retrofit requestInfo) {
        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
        if (response.isSuccess()) {
            ListPostResponse result = response.body();
            // Replacing the list discards pages loaded earlier, so hasMore below is computed
            // against this page alone.
            activity.adapter.setPosts(result.getPost());
            // For example, 45 replies with 20 posts in the first page leaves load-more enabled.
            boolean enableLoadMore = result.getThread().getReplyCount() > activity.adapter.getPosts().size();
            activity.adapter.setHasMore(enableLoadMore);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
