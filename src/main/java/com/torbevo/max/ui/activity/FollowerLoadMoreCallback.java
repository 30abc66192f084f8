/*
 * Retrofit callback for a further page of followers. It appends the new users to the adapter's
 * list, recomputes hasMore against the server total and redraws. The isLoadingMore flag of
 * FollowListActivity is cleared on every reply and on failure, and the spinner and count text are
 * left alone.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.UserFollowerResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * “关注我的人”加载更多的回调
 */
class FollowerLoadMoreCallback implements Callback<UserFollowerResponse> {

    final FollowListActivity activity;

    FollowerLoadMoreCallback(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserFollowerResponse> response, Retrofit requestInfo) {
        // The flag is cleared before the reply is checked, so it is reset for error replies as
        // well.
        activity.isLoadingMore = false;
        if (response.isSuccess()) {
            UserFollowerResponse followerResponse = response.body();
            if (followerResponse != null) {
                List<UserEntity> users = followerResponse.getFollowers();
                int total = followerResponse.getTotal();
                if (users != null) {
                    // New rows go into the list returned by getUsers(), so the adapter's own list
                    // grows; e.g. 20 held plus 20 received gives 40, and with total 45 hasMore
                    // stays true.
                    activity.adapter.getUsers().addAll(users);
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
    public void onFailure(Throwable error) {
        activity.isLoadingMore = false;
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(error);
        ToastUtils.showToast(errorResponse.getError());
    }
}
