package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * “我关注的人”列表重试点击事件
 */
class FollowListFirstRetryClickListener implements View.OnClickListener {

    final FollowListActivity activity;

    FollowListFirstRetryClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the refresh layout again before loadFollowees is called to retry.
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.loadFollowees();
    }
}
