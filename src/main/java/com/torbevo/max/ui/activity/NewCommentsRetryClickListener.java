/*
 * Retry handler for NewCommentsActivity that makes the refresh layout visible again and calls
 * loadComments.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class NewCommentsRetryClickListener implements View.OnClickListener {
    final NewCommentsActivity activity;
    NewCommentsRetryClickListener(NewCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.swipeRefresh.setVisibility(View.VISIBLE);
        activity.loadComments();
    }
}
