/*
 * Appends the next page of users to SearchResultActivity's list and notifies only the inserted
 * range, which starts at the list's old size. page rises before the total is checked. loading is
 * cleared on success, on an error response and on failure alike.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.SearchUserResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SearchUserLoadMoreCallback implements Callback<SearchUserResponse> {
    final SearchResultActivity activity;

    SearchUserLoadMoreCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SearchUserResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            activity.page++;
            int pos = activity.users.size();
            activity.users.addAll(response.body().getUsers());
            activity.userAdapter.setEmptyEnabled(response.body().getTotal() > activity.page * 30);
            activity.userAdapter.notifyItemRangeInserted(pos, response.body().getUsers().size());
        }

        activity.loading = false;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.loading = false;
    }
}
