/*
 * Back button listener that finishes FollowListActivity on any click.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * 返回按钮点击
 */
class FollowListBackClickListener implements View.OnClickListener {

    final FollowListActivity activity;

    FollowListBackClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
