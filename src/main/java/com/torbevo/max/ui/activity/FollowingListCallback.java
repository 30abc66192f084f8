/*
 * Retrofit callback that reloads the followees list in place. It keeps the adapter that is already
 * attached, replaces its users and calls refresh, then updates hasMore and the count text from the
 * new total. The refresh spinner is stopped on every reply and on failure, and the error view is
 * left alone.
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
 * 获取"我关注的人"列表
 */
class FollowingListCallback implements Callback<UserFolloweeResponse> {

    final FollowListActivity activity;

    FollowingListCallback(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserFolloweeResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            UserFolloweeResponse followeeResponse = response.body();
            if (followeeResponse != null) {
                List<UserEntity> users = followeeResponse.getFollowees();
                int total = followeeResponse.getTotal();
                // A null user list keeps the rows already shown, while hasMore and the count below
                // still follow the new total.
                if (users != null) {
                    activity.adapter.setUsers(users);
                    activity.adapter.refresh();
                }
                boolean hasMore = total > activity.adapter.getUsers().size();
                activity.adapter.setHasMore(hasMore);
                activity.followCountText.setText(String.valueOf(total));
            }
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Throwable error) {
        // On failure the spinner is stopped before the error toast is shown.
        activity.refreshLayout.setRefreshing(false);
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(error);
        ToastUtils.showToast(errorResponse.getError());
    }
}
