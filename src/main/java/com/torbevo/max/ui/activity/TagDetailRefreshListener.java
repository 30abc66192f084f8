/*
 * Handles swipe-to-refresh on the tag detail screen: it refreshes only when a network is
 * available.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.utils.NetworkUtils;

class TagDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TagDetailActivity activity ;

    TagDetailRefreshListener(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.refreshDetail();
        } else {
            // No request is made on this path, so the spinner is stopped here; otherwise it would
            // keep spinning.
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
