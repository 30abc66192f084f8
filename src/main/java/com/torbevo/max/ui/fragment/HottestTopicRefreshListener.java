/*
 * Pull-to-refresh handler for the hottest topic list that simply calls the fragment's refresh().
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HottestTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HottestTopicFragment fragment;

    HottestTopicRefreshListener(HottestTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refresh();
    }
}
