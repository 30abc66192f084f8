/*
 * Makes the first and last adapter rows span three grid columns and every other row one column,
 * matching the zero offsets that UserPageItemDecoration gives those rows.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.GridLayoutManager;

class UserPageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final UserPageActivity activity ;

    UserPageSpanSizeLookup(UserPageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public int getSpanSize(int position) {
        return (position == 0 || position == activity.mAdapter.getItemCount() - 1) ? 3 : 1;
    }
}
