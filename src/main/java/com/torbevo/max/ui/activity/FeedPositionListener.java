/*
 * Refreshes the row of a selected user id in SearchResultActivity's user list. It checks the
 * layout manager's visible range, so rows that are off screen are not notified.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.callback.IdSelectListener;

class FeedPositionListener implements IdSelectListener {
    final SearchResultActivity activity;

    FeedPositionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdSelect(long userId) {
        int pos = activity.userAdapter.findPositionByUserId(userId);
        // Only refresh the row when it is currently on screen
        if (pos >= activity.layoutManager.findFirstVisibleItemPosition() && pos <= activity.layoutManager.findLastVisibleItemPosition()) {
            activity.userAdapter.notifyItemChanged(pos);
        }
    }
}
