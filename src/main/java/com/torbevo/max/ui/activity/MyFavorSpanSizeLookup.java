/*
 * Sizes grid cells in the favorites list. Types 1 and 2 get a span of 2 and every other item gets
 * 1, matching the decoration that gives those two types no offsets.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.GridLayoutManager;

class MyFavorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MyFavorActivity activity;
    MyFavorSpanSizeLookup(MyFavorActivity activity) { this.activity = activity; }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = activity.favorAdapter.getItemViewType(position);
        // view types 2 and 1 take the full row
        return itemViewType == 2
                || itemViewType == 1 ? 2 : 1;
    }
}
