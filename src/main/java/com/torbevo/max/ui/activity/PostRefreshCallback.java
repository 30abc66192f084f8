package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ListPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Result of reloading the post list from the start: the adapter's posts are replaced, not appended
 * to.
 */
class PostRefreshCallback implements b.e<ListPostResponse> {
    final PostActivity activity;
    PostRefreshCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<ListPostResponse> response, b.z requestInfo) {
        activity.loading = false;
        activity.refreshLayout.b();
        if (response.e()) {
            ListPostResponse result = response.f();
            activity.postAdapter.setPosts(result.getPost());
            // Load-more stays on while the thread reports more replies than are held, e.g. 45
            // replies against 20 posts.
            boolean enableLoadMore = result.getThread().getReplyCount() > activity.postAdapter.getPosts().size();
            activity.postAdapter.setLoadMoreEnabled(enableLoadMore);
            activity.postAdapter.f();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable t) {
        activity.loading = false;
        activity.refreshLayout.b();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
