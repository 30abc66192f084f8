/*
 * Reacts to ZanManager results for a feed. Success needs no work here. A rollback redraws the
 * feed's row, found by feed id, so the restored state shows.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

class TimelineCallback implements ZanManager.ZanListener {
    final TimelineActionListener parent;

    TimelineCallback(TimelineActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(TimelineEntity entity) {

    }

    @Override
    public void onRollback(TimelineEntity entity) {
        parent.activity.feedAdapter.notifyItemChanged(parent.activity.feedAdapter.findPosition(entity.getFeedId()));
    }
}
