/*
 * Receives the outcome of a zan toggle started from the tag detail feed. Success does nothing, and
 * a rollback removes that feed's item from the activity's adapter.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

class TagDetailFavoriteCallback implements ZanManager.ZanListener {

    final TagDetailFeedListener listener ;

    TagDetailFavoriteCallback(TagDetailFeedListener listener) {
        this.listener = listener ;
    }

    @Override
    public void onSuccess(TimelineEntity entity) {
    }

    @Override
    public void onRollback(TimelineEntity entity) {
        listener.activity.adapter.removeByFeedId(listener.activity.adapter.findPosition(entity.getFeedId()));
    }
}
