/*
 * Sets the spacing around cells in the all-columns grid. Only view type 1 gets gaps, sized by its
 * column index; every other view type gets zero offsets, and these are the same items that
 * AllColumnSpanSizeLookup gives two spans.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.adapter.ChannelColumnAdapter;
import com.torbevo.max.utils.ScreenUtils;

 class  AllColumnItemDecoration  extends RecyclerView.ItemDecoration {

            final AllColumnActivity activity;

            AllColumnItemDecoration(AllColumnActivity activity) {
        this.activity = activity;
    }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The same child layout position is used for both adapter lookups, so the view
                // type and the column index describe the same item.
                int viewType = activity.columnAdapter.getItemViewType(parent.getChildLayoutPosition(view));
                if (viewType == 1) {
                    ChannelColumnAdapter.ColumnPosition position = activity.columnAdapter.getColumnPosition(parent.getChildLayoutPosition(view));
                    if (position != null) {
                        // Two columns: even items sit left, odd items sit right
                        if (position.getIndex() % 2 == 0) {
                            // Left cells get 7.5dp on the right and right cells get 7.5dp on the
                            // left, which makes a 15dp gutter between the pair. Each cell also
                            // gets 10dp below it.
                            outRect.set(ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(7.5f), ScreenUtils.dpToPx(10.0f));
                            return;
                        } else {
                            outRect.set(ScreenUtils.dpToPx(7.5f), ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(10.0f));
                            return;
                        }
                    }
                    return;
                }
                outRect.set(0, 0, 0, 0);
            }
        }
