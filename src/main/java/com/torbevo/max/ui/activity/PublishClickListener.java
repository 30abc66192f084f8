/*
 * Opens PubFeedActivity's text input dialog when the view it is attached to is clicked.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final PubFeedActivity activity;

    PublishClickListener(PubFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInputDialog();
    }
}
