/*
 * Appends the next page of recommended users to the adapter. The activity's loadingMore flag is
 * cleared first on both response and failure, so another page can be requested afterwards; errors
 * only show a toast.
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

class RecommendedUserLoadMoreCallback implements Callback<RecommendedUserResponse> {

    final RecommendedUserActivity activity;

    RecommendedUserLoadMoreCallback(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Response<RecommendedUserResponse> response, Retrofit requestInfo) {
        activity.loadingMore = false;
        if (response.isSuccess()) {
            RecommendedUserResponse data = response.body();
            if (data != null) {
                List<UserEntity> users = data.getRecommendedUsers();
                // New users are appended to the list the adapter already holds rather than
                // replacing it.
                activity.userAdapter.getUsers().addAll(users);
                boolean hasMore = (data.getTotal() > activity.userAdapter.getUsers().size());
                activity.userAdapter.setHasMore(hasMore);
                // The insert range starts at the old size: with 20 users loaded and 10 received,
                // the list grows to 30 and items 20 to 29 are announced, with hasMore true while
                // the total exceeds 30.
                activity.userAdapter.notifyItemsInserted(activity.userAdapter.getUsers().size() - users.size(), users.size());
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.loadingMore = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
