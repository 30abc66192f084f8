/*
 * Pull-to-refresh handler for the well-chosen page that delegates to the fragment's refresh()
 * method and keeps no state of its own.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeWellChosenRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeWellChosenFragment fragment;

    HomeWellChosenRefreshListener(HomeWellChosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refresh();
    }
}
