/*
 * Reruns RecommendFeedFragment's initial data load when the attached view is tapped.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {

    RecommendClickListener(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadInitialData();
    }

    final RecommendFeedFragment fragment;

}
