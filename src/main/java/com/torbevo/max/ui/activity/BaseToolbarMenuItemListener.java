/*
 * Forwards toolbar menu clicks to the activity's handleMenuItem; its boolean result goes back to
 * the Toolbar to report whether the click was consumed.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class BaseToolbarMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final BaseToolbarActivity activity;

    BaseToolbarMenuItemListener(BaseToolbarActivity a) {
        activity = a;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.handleMenuItem(item);
    }
}
