/*
 * Makes the swipe layout visible with its spinner running, then reloads through loadFirstPage, so
 * the spinner shows while the first page loads.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class PostRefreshClickListener implements View.OnClickListener {

    final PostActivity activity;

    PostRefreshClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.swipeRefresh.setVisibility(View.VISIBLE);
        activity.swipeRefresh.setRefreshing(true);
        activity.loadFirstPage();
    }
}
