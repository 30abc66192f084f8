/*
 * Hides the soft keyboard of SearchResultActivity's search field as soon as the user starts
 * dragging the result list. The settling and idle states leave the keyboard as it is.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.torbevo.max.utils.InputUtils;

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final SearchResultActivity activity;

    ScrollStateListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            InputUtils.hideKeyboard(activity.searchInput);
        }
    }
}
