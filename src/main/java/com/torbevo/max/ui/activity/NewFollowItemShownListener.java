package com.torbevo.max.ui.activity;

import com.torbevo.max.callback.IdSelectListener;

/**
 * Redraws the item with the given id only when its position is in the visible range,
 * both ends included.
 */
class NewFollowItemShownListener implements IdSelectListener {
    final NewFollowActivity activity;

    NewFollowItemShownListener(NewFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdSelect(long id) {
        int position = activity.adapter.findPositionById(id);
        if (position >= activity.layoutManager.findFirstVisibleItemPosition() && position <= activity.layoutManager.findLastVisibleItemPosition()) {
            activity.adapter.refreshItem(position);
        }
    }
}
