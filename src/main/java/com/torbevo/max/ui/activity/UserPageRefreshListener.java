/*
 * Handles pull-to-refresh on the user page. With a network it refreshes the feed; without one it
 * stops the spinner and shows a fixed no-network toast.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class UserPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final UserPageActivity activity ;

    UserPageRefreshListener(UserPageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.refreshFeed();
        } else {
            activity.mRefreshLayout.setRefreshing(false);
            ToastUtils.showToast("网络暂不可用");
        }
    }
}
