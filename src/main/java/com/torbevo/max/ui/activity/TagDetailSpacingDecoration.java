/*
 * Adds spacing to the two-column tag detail grid. Each cell gets 3dp on top and 1.5dp on the side
 * that faces the other column. Which side that is depends on whether the adapter has a header row.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.adapter.DescribedTimelineAdapter;
import com.torbevo.max.utils.ScreenUtils;

class TagDetailSpacingDecoration extends RecyclerView.ItemDecoration {

    final TagDetailActivity activity ;

    TagDetailSpacingDecoration(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The no-data and description rows get no offsets at all.
        int spanSize = activity.recyclerView.getAdapter().getItemViewType(parent.getChildLayoutPosition(view)) ;

        if (spanSize == DescribedTimelineAdapter.TYPE_NO_DATA || spanSize == DescribedTimelineAdapter.TYPE_DESCRIPTION) {
            outRect.set(0, 0 ,0, 0);
            return;
        }
        // A header at position 0 shifts every cell by one, so odd positions form the left column;
        // without a header, even positions do. For example, with a header, position 1 gets 1.5dp
        // on its right and position 2 gets 1.5dp on its left.
        if (activity.adapter.hasHeader()) {
            if (parent.getChildLayoutPosition(view) % 2 == 1) {
                outRect.set(0, ScreenUtils.dp2px(3), ScreenUtils.dp2px(1.5f), 0);
            } else {
                outRect.set(ScreenUtils.dp2px(1.5f), ScreenUtils.dp2px(3), 0, 0);
            }
        } else {
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.set(0, ScreenUtils.dp2px(3), ScreenUtils.dp2px(1.5f), 0);
            } else {
                outRect.set(ScreenUtils.dp2px(1.5f), ScreenUtils.dp2px(3), 0, 0);
            }
        }
    }
}
