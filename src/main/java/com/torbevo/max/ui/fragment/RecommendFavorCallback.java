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
        // Repaints only when position lies within the range bounded by r() and t() of
        // gridLayoutManager.
        int position = listener.fragment.adapter.indexOfFeed(entity.getFeedId());
        if (listener.fragment.gridLayoutManager.r() <= position
                && listener.fragment.gridLayoutManager.t() >= position) {
            listener.fragment.adapter.c(position);
        }
    }

    final RecommendFeedItemListener listener;
}
