/*
 * Retrofit callback that reloads the followers list in place. Unlike the first-page callback, it
 * keeps the adapter that is already attached, replaces its users and calls refresh, and it leaves
 * the error view alone. The refresh spinner is stopped on every reply and on failure.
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
 * 获取"关注我的人"列表
 */
class FollowerListCallback implements Callback<UserFollowerResponse> {

    final FollowListActivity activity;

    FollowerListCallback(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserFollowerResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            UserFollowerResponse followerResponse = response.body();
            if (followerResponse != null) {
                List<UserEntity> users = followerResponse.getFollowers();
                int total = followerResponse.getTotal();
                // A null user list keeps the rows already shown, but hasMore and the count text
                // below are still updated from the new total.
                if (users != null) {
                    activity.adapter.setUsers(users);
                    activity.adapter.refresh();
                }
                // e.g. total 45 with 45 users held gives false, and with it getHasMore turns
                // load-more off.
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
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(error);
        ToastUtils.showToast(errorResponse.getError());
        activity.refreshLayout.setRefreshing(false);
    }
}
