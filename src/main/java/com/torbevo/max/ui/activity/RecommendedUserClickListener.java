/*
 * Opens UserPageActivity for the user ID reported when an item in the recommended users list is
 * tapped.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.RecommendedUsersAdapter;

class RecommendedUserClickListener implements RecommendedUsersAdapter.OnUserClickListener {

    final RecommendedUserActivity activity;

    RecommendedUserClickListener(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public void onUserClick(long userId, int position) {
        UserPageActivity.start(activity, userId);
    }
}
