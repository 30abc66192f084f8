/*
 * Gives items of view types 1 and 2 two grid spans and every other type one span, for
 * MyFavorFeedFragment's grid.
 */
package com.torbevo.max.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class MyFavorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    MyFavorSpanSizeLookup(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        int type = fragment.adapter.getItemViewType(i);
        switch (type) {
            case 2:
            case 1:
                // Types 1 and 2 take two spans; MyFavorItemDecoration gives these same types no
                // insets.
                return 2;

            default:
                return 1;
        }
    }

    final MyFavorFeedFragment fragment;
}
