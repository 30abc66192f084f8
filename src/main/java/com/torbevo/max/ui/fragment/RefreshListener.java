package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedParentFragment fragment;

    RefreshListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshFeed();
    }
}
