package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

/**
 * Repaints a row when a zan toggle is rolled back. Success needs no work here.
 */
class MyFavorFavorCallback implements ZanManager.ZanListener {

    MyFavorFavorCallback(MyFavorFeedItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TimelineEntity entity) {
        // Ignored.
    }

    @Override
    public void onRollback(TimelineEntity entity) {
        int position = listener.fragment.adapter.indexOfFeed(entity.getFeedId());
        // notifyItemChanged(position) runs only when position is between the first and last visible
        // positions. Otherwise no repaint is requested.
        if (listener.fragment.layoutManager.findFirstVisibleItemPosition() <= position
                && listener.fragment.layoutManager.findLastVisibleItemPosition() >= position) {
            listener.fragment.adapter.notifyItemChanged(position);
        }
    }

    final MyFavorFeedItemListener listener;
}
