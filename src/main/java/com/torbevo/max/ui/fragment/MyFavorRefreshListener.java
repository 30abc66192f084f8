/*
 * Handles a pull-to-refresh on MyFavorFeedFragment by loading the first page only when the network
 * is available.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class MyFavorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    MyFavorRefreshListener(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The network is checked first so that no request is started when the network is
        // unavailable.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadFirstPage();
        } else {
            // With no network the spinner must be stopped here, because no callback will run to
            // stop it.
            fragment.refreshLayout.setRefreshing(false);
            ToastUtils.showCustomToast(fragment.getActivity(), "网络不给力");
        }
    }

    final MyFavorFeedFragment fragment;
}
