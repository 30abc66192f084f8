/*
 * Pull-to-refresh listener for TopicFragment that calls refreshTopics when NetworkUtils reports a
 * connection.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.R;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TopicFragment fragment;

    TopicRefreshListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isConnected(fragment.context)) {
            fragment.refreshTopics();
        } else {
            // Without a connection no request is made, so the spinner is stopped here and the
            // network error string resource is toasted instead.
            fragment.swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show(fragment.context.getString(R.string.toast_network_error));
        }
    }
}
