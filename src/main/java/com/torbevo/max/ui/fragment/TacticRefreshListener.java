/*
 * Pull-to-refresh listener for TacticFragment that calls refreshData only when NetworkUtils
 * reports a connection.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class TacticRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TacticFragment fragment;

    TacticRefreshListener(TacticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isConnected(fragment.context)) {
            fragment.refreshData();
        } else {
            // Offline, no request is made, so no callback will clear the spinner; it is stopped
            // here and a literal message is toasted.
            fragment.swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show(fragment.context, "网络不给力");
        }
    }
}
