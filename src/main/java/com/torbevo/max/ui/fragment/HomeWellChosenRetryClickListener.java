/*
 * Retry button handler that reloads the well-chosen page from its first page through
 * loadFirstPage().
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class HomeWellChosenRetryClickListener implements View.OnClickListener {
    final HomeWellChosenFragment fragment;

    HomeWellChosenRetryClickListener(HomeWellChosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadFirstPage();
    }
}
