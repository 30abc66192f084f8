package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

/**
 * Drops a feed from the favourites list when its zan is removed.
 */
class MyFavorRemoveCallback implements ZanManager.ZanListener {
    final MyFavorItemClickListener listener;
    MyFavorRemoveCallback(MyFavorItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRollback(TimelineEntity feedEntity) {
    }

    @Override
    public void onSuccess(TimelineEntity feedEntity) {
        int position = listener.activity.favorAdapter.findPosition(feedEntity.getFeedId());
        // The item is removed only when position lies in the visible range of layoutManager,
        // inclusive. Otherwise the list is left unchanged.
        if (listener.activity.layoutManager.findFirstVisibleItemPosition() <= position
                && listener.activity.layoutManager.findLastVisibleItemPosition() >= position) {
            listener.activity.favorAdapter.removeByFeedId(feedEntity.getFeedId());
            listener.activity.favorAdapter.notifyDataSetChanged();
        }
    }
}
