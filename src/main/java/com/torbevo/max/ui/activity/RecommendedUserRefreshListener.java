/*
 * Runs when the user pulls to refresh the recommended users list and requests fresh data only when
 * a network connection is present.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.R;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class RecommendedUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecommendedUserActivity activity;

    RecommendedUserRefreshListener(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public void onRefresh() {
        // Without a connection the spinner started by the pull is stopped at once and a network
        // error toast is shown, so no request is sent.
        if (!NetworkUtils.isNetworkConnected(activity.context)) {
            activity.refreshLayout.setRefreshing(false);
            ToastUtils.showCustomToast(activity.context, activity.context.getResources().getString(R.string.toast_network_error));
            return;
        }
        activity.refreshUsers();
    }
}
