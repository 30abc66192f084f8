/*
 * Makes the swipe layout visible and spinning before calling loadData, so the spinner stays up
 * until the load's callback stops it.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class NewFavRefreshClickListener implements View.OnClickListener {

    final NewFavActivity activity;

    NewFavRefreshClickListener(NewFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.swipeRefresh.setVisibility(View.VISIBLE);
        activity.swipeRefresh.setRefreshing(true);
        activity.loadData();
    }
}
