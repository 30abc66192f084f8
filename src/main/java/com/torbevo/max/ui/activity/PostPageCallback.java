/*
 * Handles the first page of posts for PostActivity. Every response hides the network error view,
 * clears the loading flag and ends the loading view. Success replaces the posts and attaches the
 * adapter, an HTTP error only toasts, and a failure shows the network error view.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ListPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PostPageCallback implements Callback<ListPostResponse> {

    final PostActivity activity;

    PostPageCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ListPostResponse> response, Retrofit requestInfo) {
        activity.hideNetworkError();
        activity.loading = false;
        activity.loadingView.finishLoading();
        if (response.isSuccess()) {
            ListPostResponse body = response.body();
            activity.adapter.setPosts(body.getPost());
            // Example: a thread with 35 replies and 20 posts loaded gives hasMore true, while 20
            // replies and 20 posts gives false.
            boolean hasMore = body.getThread().getReplyCount() > activity.adapter.getPosts().size();
            activity.adapter.setHasMore(hasMore);
            activity.recyclerView.setAdapter(activity.adapter);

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
