/*
 * Handles a pull-to-refresh of recommended users. On success it replaces the adapter's users,
 * works out hasMore from the server total and redraws; the refresh spinner is stopped on every
 * outcome, and errors show a toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.RecommendedUserResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RecommendedUserRefreshCallback implements Callback<RecommendedUserResponse> {

    final RecommendedUserActivity activity;

    RecommendedUserRefreshCallback(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Response<RecommendedUserResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            RecommendedUserResponse data = response.body();
            // A successful response with no body leaves the current list and hasMore unchanged.
            if (data != null) {
                List<UserEntity> users = data.getRecommendedUsers();
                activity.userAdapter.setUsers(users);
                boolean hasMore = (data.getTotal() > activity.userAdapter.getUsers().size());
                activity.userAdapter.setHasMore(hasMore);
                // The adapter is only redrawn here, not attached to the RecyclerView again.
                activity.userAdapter.refresh();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Throwable error) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
