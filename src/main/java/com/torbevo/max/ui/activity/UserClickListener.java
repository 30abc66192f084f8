/*
 * Opens the user page for the clicked position in SearchResultActivity's user list, converting
 * that user's id to a Long first.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.UserListAdapter;

class UserClickListener implements UserListAdapter.OnUserClickListener {
    final SearchResultActivity activity;

    UserClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        UserPageActivity.start(activity, Long.valueOf(activity.users.get(pos).getUserId()));
    }
}
