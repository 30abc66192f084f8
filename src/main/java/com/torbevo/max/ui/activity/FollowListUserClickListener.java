/*
 * Opens UserPageActivity for the user tapped in the follow list.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.FollowMessageAdapter;

/**
 * 用户列表点击
 */
class FollowListUserClickListener implements FollowMessageAdapter.OnUserSelectListener {

    final FollowListActivity activity;

    FollowListUserClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserSelected(long userId) {
        // The tapped user's id is boxed to a Long and passed straight through, with no lookup in
        // the adapter.
        UserPageActivity.start(activity, Long.valueOf(userId));
    }
}
