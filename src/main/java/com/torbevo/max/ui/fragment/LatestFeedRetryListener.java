/*
 * Click listener that restarts LatestFeedFragment from its first page through loadFirstPage() on
 * each click.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class LatestFeedRetryListener implements View.OnClickListener {
    final LatestFeedFragment fragment;

    LatestFeedRetryListener(LatestFeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadFirstPage();
    }
}
