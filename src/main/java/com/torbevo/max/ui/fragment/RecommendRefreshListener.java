/*
 * Forwards a pull-to-refresh on RecommendFeedFragment to its loadLatest method.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RecommendRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {

    RecommendRefreshListener(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // No network check is made here; the refresh callback stops the spinner on every reply and
        // failure.
        fragment.loadLatest();
    }

    final RecommendFeedFragment fragment;

}
