/*
 * Shows the swipe layout with its spinner running, then calls loadFirstPage, and the spinner keeps
 * turning until a callback stops it.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class NewFollowRefreshClickListener implements View.OnClickListener {

    final NewFollowActivity activity;

    NewFollowRefreshClickListener(NewFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.swipeRefresh.setVisibility(View.VISIBLE);
        activity.swipeRefresh.setRefreshing(true);
        activity.loadFirstPage();
    }
}
