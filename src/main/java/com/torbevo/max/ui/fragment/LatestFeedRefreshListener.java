/*
 * Swipe gesture listener that calls LatestFeedFragment.refresh() each time the feed is pulled
 * down.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class LatestFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LatestFeedFragment fragment;

    LatestFeedRefreshListener(LatestFeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
