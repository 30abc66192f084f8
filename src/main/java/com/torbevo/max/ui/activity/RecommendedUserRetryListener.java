/*
 * Retry handler for the network error view: it shows the refreshable list again, hides the error
 * view and reloads the first page.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class RecommendedUserRetryListener implements View.OnClickListener {

    final RecommendedUserActivity activity;

    RecommendedUserRetryListener(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.loadFirstPage();
    }
}
