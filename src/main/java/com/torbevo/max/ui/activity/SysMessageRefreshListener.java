/*
 * Starts a refresh of the message list only when the network is connected. Otherwise it stops the
 * spinner at once and shows a network-error toast.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.R;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class SysMessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

	final SysMessageListActivity activity;

	SysMessageRefreshListener(SysMessageListActivity activity) {
		this.activity = activity;
	}

	@Override public void onRefresh() {
		if (NetworkUtils.isNetworkConnected(activity.context)) {
			activity.refreshFirstPage();
		}else {
			// Without this the spinner would keep running, since no request is made.
			activity.swipeRefresh.setRefreshing(false);
			ToastUtils.showToast(activity.context.getString(R.string.toast_network_error));
		}
	}
}
