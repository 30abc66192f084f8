/*
 * Callback for a like toggle started from an image feed row, holding that row's view holder.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

class FeedActionListener implements ZanManager.ZanListener {
    private final FeedAdapter.FeedViewHolder holder;

    FeedActionListener(FeedAdapter.FeedViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onSuccess(TimelineEntity entry) {

    }

    @Override
    public void onRollback(TimelineEntity entry) {
        // On rollback the row is found again by feed id, since its position may have moved;
        // rebinding rewrites the like count and selected state from the entry.
        int index = holder.getAdapter().findFeedIndex(entry.getFeedId());
        if (index >= 0) {
            holder.getAdapter().notifyItemChanged(index);
        }
    }
}
