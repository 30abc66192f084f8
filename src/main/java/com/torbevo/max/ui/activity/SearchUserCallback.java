package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.SearchUserResponse;

class SearchUserCallback implements b.e<SearchUserResponse> {
    final SearchResultActivity activity;

    SearchUserCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<SearchUserResponse> response, b.z requestInfo) {
        if (response.e()) {
            if (activity.networkErrorView != null && activity.networkErrorView.getVisibility() == View.VISIBLE) {
                activity.hideError();
            }

            // Replaces the user list; clicks later index activity.users directly.
            activity.users = response.f().getUsers();
            activity.userAdapter.setUsers(activity.users);
            // Same test as feeds: total 30 at page 1 gives 30 > 30, false.
            activity.userAdapter.setEmptyEnabled(response.f().getTotal() > activity.page * 30);
            activity.userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(Throwable error) {
        activity.showError();
    }
}
