/*
 * Holds the BaseToolbarActivity it was built with; each click is forwarded to that activity
 * without inspecting the clicked view.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Navigation clicks call goBack.
 */
class BaseToolbarNavClickListener implements View.OnClickListener {
    final BaseToolbarActivity activity;

    BaseToolbarNavClickListener(BaseToolbarActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
