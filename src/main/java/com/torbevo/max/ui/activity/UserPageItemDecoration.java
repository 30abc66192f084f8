/*
 * Spaces the three-column grid on the user page. The first and last rows get no offsets. Every
 * other cell gets mGridMargin on top, with side offsets that add up to two thirds of mGridMargin.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class UserPageItemDecoration extends RecyclerView.ItemDecoration {

    final UserPageActivity activity ;

    UserPageItemDecoration(UserPageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 is the full-width first row, so cells are counted from 1. For example,
        // position 4 gives spanIndex 0.
        int spanIndex = (parent.getChildLayoutPosition(view) - 1) % 3;
        if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == activity.mAdapter.getItemCount() - 1) {// 不设置 padding
            outRect.set(0, 0, 0, 0);
        } else {
            // With mGridMargin 30, the columns get left offsets 0, 10 and 20 and right offsets 20,
            // 10 and 0.
            outRect.left = activity.mGridMargin * spanIndex / 3;
            outRect.right = activity.mGridMargin
                    - (spanIndex + 1) * activity.mGridMargin / 3;
            outRect.top = activity.mGridMargin;
        }
    }
}
