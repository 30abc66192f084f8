package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ListPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import b.e;
import b.y;
import b.z;

/**
 * Handles the first page of thread posts and attaches the adapter once the data is in.
 */
class PostPageCallback implements e<ListPostResponse> {

    final PostActivity activity;

    PostPageCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y<ListPostResponse> response, z requestInfo) {
        // The loading state is released before the branch so it clears on both outcomes.
        activity.hideLoading();
        activity.loading = false;
        activity.loadMoreHelper.finishLoading();
        if (response.e()) {
            ListPostResponse body = response.f();
            activity.postAdapter.setPosts(body.getPost());
            // For example, a replyCount of 50 with 20 posts loaded keeps load-more on, and 20 of
            // 20 turns it off.
            boolean hasMore = body.getThread().getReplyCount() > activity.postAdapter.getPosts().size();
            activity.postAdapter.setHasMore(hasMore);
            activity.recyclerView.setAdapter(activity.postAdapter);

        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable t) {
        // A failed load shows the load error view instead of a toast.
        activity.loading = false;
        activity.loadMoreHelper.finishLoading();
        activity.showLoadError();
    }
}
