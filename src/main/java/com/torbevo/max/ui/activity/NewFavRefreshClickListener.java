package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Retry click: shows the refresh layout again with its spinner on, then reloads the first page.
 */
class NewFavRefreshClickListener implements View.OnClickListener {

    final NewFavActivity activity;

    NewFavRefreshClickListener(NewFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.refreshLayout.setRefreshing(true);
        activity.loadFirstPage();
    }
}
