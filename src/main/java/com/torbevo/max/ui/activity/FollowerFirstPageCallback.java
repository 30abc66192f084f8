/*
 * Retrofit callback for the first page of the followers list. A successful reply puts the users
 * into FollowListActivity's adapter, attaches that adapter to the RecyclerView, sets the hasMore
 * flag and shows the total count. Every reply stops the refresh spinner; a transport failure also
 * toasts the error, stops the spinner and switches to the load-error view.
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
 * 第一次获取“关注我的人”列表
 */
class FollowerFirstPageCallback implements Callback<UserFollowerResponse> {

    final FollowListActivity activity;

    FollowerFirstPageCallback(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserFollowerResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            // The error view is hidden only when an earlier attempt set isError.
            if (activity.isError) {
                activity.hideNetworkError();
            }
            UserFollowerResponse followerResponse = response.body();
            if (followerResponse != null) {
                List<UserEntity> users = followerResponse.getFollowers();
                int total = followerResponse.getTotal();
                activity.adapter.setUsers(users);
                // The adapter is attached to the RecyclerView here, after setUsers, so the first
                // page shows up already filled.
                activity.recyclerView.setAdapter(activity.adapter);
                // More pages exist while fewer users are held than the server total, e.g. total 45
                // with 20 users gives true.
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
        activity.showLoadError();
    }
}
