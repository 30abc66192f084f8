/*
 * Pull-to-refresh handler for favorites. With a network available it reloads the feeds silently.
 * Otherwise it stops the spinner at once and shows a fixed custom toast.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class MyFavorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyFavorActivity activity;
    MyFavorRefreshListener(MyFavorActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.loadFavorFeedsSilently();
        } else {
            // The spinner is stopped here because this branch starts no request that could end it.
            activity.swipeRefresh.setRefreshing(false);
            ToastUtils.showCustomToast(activity, "网络不给力");
        }
    }
}
