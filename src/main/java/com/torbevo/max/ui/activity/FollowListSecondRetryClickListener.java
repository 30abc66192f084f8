/*
 * Retry button listener for the followers list.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * “关注我的人”列表重试点击事件
 */
class FollowListSecondRetryClickListener implements View.OnClickListener {

    final FollowListActivity activity;

    FollowListSecondRetryClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The refresh layout is made visible again before loadFollowers, so the list area is back
        // on screen for the new attempt.
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.loadFollowers();
    }
}
