package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.SearchUserResponse;

class SearchUserLoadMoreCallback implements b.e<SearchUserResponse> {
    final SearchResultActivity activity;

    SearchUserLoadMoreCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<SearchUserResponse> response, b.z requestInfo) {
        if (response.e()) {
            // Raised before the test: total 40 with page now 2 gives 40 > 60, false.
            activity.page++;
            // Start index of the appended users, taken before addAll.
            int pos = activity.users.size();
            activity.users.addAll(response.f().getUsers());
            activity.userAdapter.setEmptyEnabled(response.f().getTotal() > activity.page * 30);
            activity.userAdapter.c(pos, response.f().getUsers().size());
        }

        // Reset whatever the response, so later loads are not blocked.
        activity.loading = false;
    }

    @Override
    public void a(Throwable error) {
        activity.loading = false;
    }
}
