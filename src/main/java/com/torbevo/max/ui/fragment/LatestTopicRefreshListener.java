/*
 * Swipe gesture listener that calls LatestTopicFragment.refresh() each time the topic list is
 * pulled down.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class LatestTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LatestTopicFragment fragment;

    LatestTopicRefreshListener(LatestTopicFragment latestTopicFragment) {
        this.fragment = latestTopicFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
