/*
 * Retry button handler that re-runs the follow feed's login check and initial load through
 * checkLoginAndLoad().
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class FollowFeedRetryClickListener implements View.OnClickListener {
    final FollowFeedFragment fragment;

    FollowFeedRetryClickListener(FollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.checkLoginAndLoad();
    }
}
