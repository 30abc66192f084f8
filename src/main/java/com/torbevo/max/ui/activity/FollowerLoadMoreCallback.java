package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.UserFollowerResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

/**
 * “关注我的人”加载更多的回调
 */
class FollowerLoadMoreCallback implements b.e<UserFollowerResponse> {

    final FollowListActivity activity;

    FollowerLoadMoreCallback(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<UserFollowerResponse> response, b.z requestInfo) {
        // The loading flag is reset before anything else, so any reply unblocks further paging.
        activity.isLoadingMore = false;
        if (response.e()) {
            UserFollowerResponse followerResponse = response.f();
            if (followerResponse != null) {
                List<UserEntity> users = followerResponse.getFollowers();
                int total = followerResponse.getTotal();
                if (users != null) {
                    // The new page is appended to the current list, not swapped in.
                    activity.adapter.getUsers().addAll(users);
                    // No unfollow adjustment here; e.g. total 30 with 30 held after appending ends
                    // paging.
                    boolean hasMore = total > activity.adapter.getUsers().size();
                    activity.adapter.setHasMore(hasMore);
                    activity.adapter.refresh();
                }
            }
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
    }

    @Override
    public void a(Throwable error) {
        activity.isLoadingMore = false;
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(error);
        ToastUtils.showToast(errorResponse.getError());
    }
}
