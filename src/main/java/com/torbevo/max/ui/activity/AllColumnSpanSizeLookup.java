/*
 * Sets how many grid spans each all-columns item takes. Items of view type 1 take one span, and
 * every other type takes two spans, so those rows are wider than the column cells.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.GridLayoutManager;

 class  AllColumnSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

                final AllColumnActivity activity;

                AllColumnSpanSizeLookup(AllColumnActivity activity) {
        this.activity = activity;
    }

                @Override
                public int getSpanSize(int position) {
                    if (activity.columnAdapter.getItemViewType(position) != 1) {
                        return 2;
                    }
                    return 1;
                }
            }
