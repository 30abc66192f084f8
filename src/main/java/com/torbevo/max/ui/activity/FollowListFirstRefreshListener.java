/*
 * Pull-to-refresh handler for the list of people the user follows; it reloads only when the
 * network is available.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

/**
 * 刷新我关注别人列表
 */
class FollowListFirstRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FollowListActivity activity;

    FollowListFirstRefreshListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.reloadFollowees();
        } else {
            // Without a network no request is made, so the spinner is stopped here at once and a
            // short toast says the network is weak.
            activity.refreshLayout.setRefreshing(false);
            ToastUtils.showShortToast(activity.context, "网络不给力");
        }
    }
}
