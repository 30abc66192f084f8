/*
 * Saves the comment draft on each scroll state change that arrives while the list is being
 * dragged, reading the state from the activity's list rather than newState.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;

class PostScrollListener extends RecyclerView.OnScrollListener {
    
    final PostActivity activity;

    PostScrollListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (activity.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.saveDraft();
        }
    }
}
