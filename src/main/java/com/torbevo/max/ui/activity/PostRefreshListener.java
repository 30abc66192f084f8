/*
 * On a pull, this refreshes comments only when a network is available, and otherwise stops the
 * spinner at once and shows a network error toast.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.R;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class PostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    final PostActivity activity;

    PostRefreshListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.refreshComments();
        } else {
            // Without this the spinner started by the pull would keep turning, since in this
            // branch no request runs to stop it.
            activity.swipeRefresh.setRefreshing(false);
            ToastUtils.showToast(activity.getString(R.string.toast_network_error));
        }
    }
}
