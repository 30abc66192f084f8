/*
 * Forwards a column picked in the all-columns list to ColumnDetailActivity, passing the selected
 * column id through unchanged.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.ChannelColumnAdapter;

 class  AllColumnItemClickListener implements ChannelColumnAdapter.ColumnSelectListener {

    final AllColumnActivity activity;

    AllColumnItemClickListener(AllColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColumnSelected(int columnId) {
        ColumnDetailActivity.start(activity, columnId);
    }
}
