/*
 * Back navigation for the column page: steps back through the web view's history first, and
 * finishes the activity only once there is no page left to return to.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class ColumnDetailBackNavClickListener implements View.OnClickListener {
    final ColumnDetailActivity activity;

    ColumnDetailBackNavClickListener(ColumnDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
