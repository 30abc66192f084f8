/*
 * Pull-to-refresh handler for the all-columns screen. With a network available it reloads through
 * refreshColumns. Otherwise it stops the spinner itself, because no request will end it, and shows
 * the network error toast.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torbevo.max.R;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;

 class AllColumnRefreshListener  implements SwipeRefreshLayout.OnRefreshListener {

            final AllColumnActivity activity;

            AllColumnRefreshListener(AllColumnActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(activity.context)) {
                    activity.refreshColumns();
                } else {
                    activity.refreshLayout.setRefreshing(false);
                    ToastUtils.showToast(activity.context.getString(R.string.toast_network_error));
                }
            }
        }
