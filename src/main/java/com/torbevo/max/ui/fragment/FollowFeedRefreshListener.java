/*
 * Pull-to-refresh handler for the follow feed that reloads from the first page through the
 * fragment's loadFirstPage().
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FollowFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FollowFeedFragment fragment;

    FollowFeedRefreshListener(FollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadFirstPage();
    }
}
