/*
 * Click handler for BaseToolbarActivity whose only action is calling the activity's onToolbarReady
 * method.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class BaseToolbarBackClickListener implements View.OnClickListener {
    final BaseToolbarActivity activity;

    BaseToolbarBackClickListener(BaseToolbarActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onToolbarReady();
    }
}
