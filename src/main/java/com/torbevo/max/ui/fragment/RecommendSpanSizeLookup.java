/*
 * Gives items of view types 1, 3, 4 and 5 two grid spans and all other types one span, for
 * RecommendFeedFragment's grid.
 */
package com.torbevo.max.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class RecommendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    RecommendSpanSizeLookup(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        int viewType = fragment.adapter.getItemViewType(i);
        switch (viewType) {
            case 3:
            case 4:
            case 5:
            case 1:
                // These four types take two spans; every other type, including 2, takes one.
                return 2;

            default:
                return 1;
        }
    }

    final RecommendFeedFragment fragment;
}
