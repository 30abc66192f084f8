/*
 * Toolbar action click on the column detail page; it only calls the activity's shareColumn method.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class ColumnDetailActionClickListener implements View.OnClickListener {
    final ColumnDetailActivity activity;

    ColumnDetailActionClickListener(ColumnDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.shareColumn();
    }
}
