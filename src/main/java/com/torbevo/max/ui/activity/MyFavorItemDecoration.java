/*
 * Sets spacing for favorites list items. View types 1 and 2 get no offsets. Every other item gets
 * a 3 dp top gap plus 1.5 dp on one side.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.utils.ScreenUtils;

class MyFavorItemDecoration extends RecyclerView.ItemDecoration {
    final MyFavorActivity activity;
    MyFavorItemDecoration(MyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                                    View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        int itemViewType = activity.favorAdapter.getItemViewType(pos);
        if (itemViewType == 2 || itemViewType ==
                1) {
            outRect.set(0, 0, 0, 0);
        } else {
            // The parity of the adapter position picks the side. Position 4 gets 1.5 dp on its
            // right, and position 5 gets it on its left.
            if (pos % 2 == 0) {
                outRect.set(0, ScreenUtils.dp2px(3.0F), ScreenUtils.dp2px(1.5F), 0);
            } else {
                outRect.set(ScreenUtils.dp2px(1.5F), ScreenUtils.dp2px(3.0F), 0, 0);
            }
        }
    }
}
