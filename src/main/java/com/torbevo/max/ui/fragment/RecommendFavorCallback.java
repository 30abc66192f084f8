/*
 * Repaints a recommended feed item after ZanManager rolls back a zan change, and ignores success.
 * It reaches the fragment's adapter and gridLayoutManager through the item listener that created
 * it.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

class RecommendFavorCallback implements ZanManager.ZanListener {

    RecommendFavorCallback(RecommendFeedItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TimelineEntity entity) {
        // Ignored.
    }

    @Override
    public void onRollback(TimelineEntity entity) {
        // Repaints only when position lies between the first and last visible positions of
        // gridLayoutManager.
        int position = listener.fragment.adapter.indexOfFeed(entity.getFeedId());
        if (listener.fragment.gridLayoutManager.findFirstVisibleItemPosition() <= position
                && listener.fragment.gridLayoutManager.findLastVisibleItemPosition() >= position) {
            listener.fragment.adapter.notifyItemChanged(position);
        }
    }

    /**
     * Listener whose fragment supplies the adapter and grid layout manager.
     */
    final RecommendFeedItemListener listener;
}
