/*
 * Retry click for AllColumnActivity: makes the refresh layout visible and sets it refreshing
 * before calling loadColumns, so progress shows while the reload runs.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class AllColumnRefreshClickListener implements View.OnClickListener {
    final AllColumnActivity activity;

    AllColumnRefreshClickListener(AllColumnActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.refreshLayout.setRefreshing(true);
        activity.loadColumns();
    }
}
