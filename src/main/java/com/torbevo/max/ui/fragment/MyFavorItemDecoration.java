/*
 * Sets spacing for MyFavorFeedFragment's grid from each item's adapter view type and position.
 * View types 1 and 2 get no spacing. Other items alternate left and right insets by position
 * parity.
 */
package com.torbevo.max.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.utils.ScreenUtils;

class MyFavorItemDecoration extends RecyclerView.ItemDecoration {
    MyFavorItemDecoration(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int viewType = fragment.adapter.getItemViewType(position);
        // View types 1 and 2 get zero insets; MyFavorSpanSizeLookup gives these same types 2
        // spans.
        switch (viewType) {
            case 2:
            case 1:
                outRect.set(0, 0, 0, 0);
                return;

            default:
                break;
        }

        // Parity uses the raw adapter position, so full-width items before an item shift its
        // column. For example, position 4 gets 3dp on top and 1.5dp on the right, and position 5
        // gets 1.5dp on the left and 3dp on top.
        int column = position % 2;
        if (column == 0) {
            outRect.set(0, ScreenUtils.dpToPx(3.0f),
                    ScreenUtils.dpToPx(1.5f), 0);
        } else {
            outRect.set(ScreenUtils.dpToPx(1.5f),
                    ScreenUtils.dpToPx(3.0f), 0, 0);
        }
    }

    final MyFavorFeedFragment fragment;
}
