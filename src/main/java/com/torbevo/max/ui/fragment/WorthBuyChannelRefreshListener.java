/*
 * Pull-to-refresh listener for WorthBuyChannelFragment that calls refreshChannel only when
 * NetworkUtils reports a connection.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class WorthBuyChannelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WorthBuyChannelFragment fragment;

    WorthBuyChannelRefreshListener(WorthBuyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override()
    public void onRefresh() {
        if (NetworkUtils.isConnected(fragment.context)) {
            fragment.refreshChannel();
        } else {
            // Offline, no request starts and no callback will clear the spinner, so it is stopped
            // here and a literal message is toasted.
            fragment.swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show(fragment.context, "网络不给力");
        }
    }
}
