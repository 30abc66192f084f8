package com.torbevo.max.ui.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Rows of view type 2 span two columns and all others take one. TagDetailSpacingDecoration gives
 * those rows zero offsets.
 */
class TagDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final TagDetailActivity activity ;

    TagDetailSpanSizeLookup(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = activity.adapter.getItemViewType(position);
        if (spanSize == 2
                || spanSize == 2) {
            return 2;
        } else {
            return 1;
        }
    }
}
