/*
 * Loads the first page of user results into SearchResultActivity. Success hides a visible error
 * view, replaces the adapter's users and sets its empty flag from the total. Failure shows the
 * error view.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.SearchUserResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SearchUserCallback implements Callback<SearchUserResponse> {
    final SearchResultActivity activity;

    SearchUserCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SearchUserResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            if (activity.networkErrorView != null && activity.networkErrorView.getVisibility() == View.VISIBLE) {
                activity.hideError();
            }

            activity.users = response.body().getUsers();
            activity.userAdapter.setUsers(activity.users);
            // With 30 results per page, a total of 30 at page 1 leaves the flag off, and a total
            // of 31 turns it on.
            activity.userAdapter.setEmptyEnabled(response.body().getTotal() > activity.page * 30);
            activity.userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.showError();
    }
}
