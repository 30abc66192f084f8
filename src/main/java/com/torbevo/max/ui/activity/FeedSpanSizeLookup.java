/*
 * Gives span sizes for SearchResultActivity's grid. When there are no feeds, the first item fills
 * two spans; every other item takes one span.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.GridLayoutManager;

class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchResultActivity activity;

    FeedSpanSizeLookup(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // With no feeds, the first item spans both columns
        if ((activity.feeds == null || activity.feeds.size() == 0) && position == 0) {
            return 2;
        }

        return 1;
    }
}
