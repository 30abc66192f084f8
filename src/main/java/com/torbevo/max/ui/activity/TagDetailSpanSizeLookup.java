package com.torbevo.max.ui.activity;

import android.support.v7.widget.GridLayoutManager;

import com.torbevo.max.adapter.DescribedTimelineAdapter;

/**
 * The no-data and description rows span two columns and all others take one. TagDetailSpacingDecoration gives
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
        if (spanSize == DescribedTimelineAdapter.TYPE_NO_DATA
                || spanSize == DescribedTimelineAdapter.TYPE_DESCRIPTION) {
            return 2;
        } else {
            return 1;
        }
    }
}
