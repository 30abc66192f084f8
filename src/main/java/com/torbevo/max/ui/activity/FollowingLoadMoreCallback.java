/*
 * Retrofit callback for a further page of the people the user follows. It appends the new users to
 * the adapter's list, recomputes hasMore and redraws. The isLoadingMore flag of FollowListActivity
 * is cleared on every reply and on failure.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.UserFolloweeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * "我关注的人"列表加载更多的回调
 */
class FollowingLoadMoreCallback implements Callback<UserFolloweeResponse> {

    final FollowListActivity activity;

    FollowingLoadMoreCallback(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserFolloweeResponse> response, Retrofit requestInfo) {
        // The flag is cleared before the reply is checked, so it is reset for error replies as
        // well.
        activity.isLoadingMore = false;
        if (response.isSuccess()) {
            UserFolloweeResponse followeeResponse = response.body();
            if (followeeResponse != null) {
                List<UserEntity> users = followeeResponse.getFollowees();
                int total = followeeResponse.getTotal();
                if (users != null) {
                    activity.adapter.getUsers().addAll(users);
                    // unfollowCount is taken off the rows held before comparing with the total,
                    // e.g. total 50, 40 rows and unfollowCount 5 gives 50 > 35, so hasMore is
                    // true; the followers load-more callback compares without this subtraction.
                    boolean hasMore = total > activity.adapter.getUsers().size() - activity.unfollowCount;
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
