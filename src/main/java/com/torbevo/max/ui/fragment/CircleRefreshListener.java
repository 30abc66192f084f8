/*
 * Small listener object that holds one fragment, set once in the constructor, and acts on it each
 * time the refresh gesture fires.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Forwards the swipe-to-refresh gesture to CircleFragment.loadMore().
 */
class CircleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CircleFragment fragment;

    CircleRefreshListener(CircleFragment circlesFragment) {
        this.fragment = circlesFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMore();
    }
}
