/*
 * Hides NewCommentsActivity's send bar once the user starts dragging the comment list.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;

class NewCommentsScrollListener extends RecyclerView.OnScrollListener {
    final NewCommentsActivity activity;
    NewCommentsScrollListener(NewCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The state is read from activity.recyclerView rather than from newState, so it reflects
        // that view's current scroll state.
        if (activity.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSendBar();
        }
    }
}
