/*
 * Forwards a tap on a list-feed image to the pager adapter's listener as a more click, doing
 * nothing when no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

class FeedListClickListener implements View.OnClickListener {

    final FeedListImagePagerAdapter adapter;

    FeedListClickListener(FeedListImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMoreClick();
        }
    }
}
