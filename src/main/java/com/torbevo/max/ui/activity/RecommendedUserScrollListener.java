/*
 * Reacts to a selected user ID by finding that user's position in the adapter and scrolling the
 * adapter to it.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.callback.IdSelectListener;

class RecommendedUserScrollListener implements IdSelectListener {

    final RecommendedUserActivity activity;

    RecommendedUserScrollListener(RecommendedUserActivity act) {
        this.activity = act;
    }

    @Override
    public void onIdSelect(long userId) {
        int position = activity.userAdapter.findUserPosition(userId);
        // Scrolls only when the position lies in the visible range; a user at position 40 while 10
        // to 20 are visible is ignored.
        if (position >= activity.layoutManager.findFirstVisibleItemPosition()
                && position <= activity.layoutManager.findLastVisibleItemPosition()) {
            activity.userAdapter.scrollTo(position);
        }
    }
}
