/*
 * Handles the first page of recommended users. On success it replaces the adapter's users, works
 * out whether more pages exist, attaches the adapter and redraws. After any response it stops the
 * refresh spinner and hides the network error view; on a network failure it stops the spinner and
 * shows that view instead.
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

class RecommendedUserFirstPageCallback implements Callback<RecommendedUserResponse> {

    final RecommendedUserActivity activity;

    RecommendedUserFirstPageCallback(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Response<RecommendedUserResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            RecommendedUserResponse data = response.body();
            if (data != null) {
                List<UserEntity> users = data.getRecommendedUsers();
                activity.userAdapter.setUsers(users);
                // More pages exist while the server total exceeds the loaded count; a total of 45
                // with 20 users loaded sets hasMore to true, which enables load-more.
                boolean hasMore = (data.getTotal() > activity.userAdapter.getUsers().size());
                activity.userAdapter.setHasMore(hasMore);
                activity.recyclerView.setAdapter(activity.userAdapter);
                activity.userAdapter.refresh();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        // Also runs after error responses, so an HTTP error shows a toast but never the network
        // error view.
        activity.refreshLayout.setRefreshing(false);
        activity.hideNetworkError();
    }

    @Override
    public void onFailure(Throwable error) {
        activity.refreshLayout.setRefreshing(false);
        activity.showNetworkError();
    }
}
