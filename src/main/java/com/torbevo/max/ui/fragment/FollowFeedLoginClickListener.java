/*
 * Click handler that launches the login screen, using the follow feed fragment's current activity
 * as the starting context.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.ui.activity.LoginActivity;

class FollowFeedLoginClickListener implements View.OnClickListener {
    final FollowFeedFragment fragment;

    FollowFeedLoginClickListener(FollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.launch(this.fragment.getActivity());
    }
}
