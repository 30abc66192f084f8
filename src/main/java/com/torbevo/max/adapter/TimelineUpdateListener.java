package com.torbevo.max.adapter;

import com.torbevo.max.adapter.FeedDetailAdapter.ListHolder;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

/**
 * Success needs no redraw. On rollback, the item is rebound only when its index lies between the
 * layout manager's findFirstVisibleItemPosition() and findLastVisibleItemPosition() values.
 */
class TimelineUpdateListener implements ZanManager.ZanListener {

    final ListHolder holder;

    TimelineUpdateListener(ListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(TimelineEntity timeline) {

    }

    @Override
    public void onRollback(TimelineEntity timeline) {
        int index = holder.adapter.findPosition(timeline.getFeedId());
        if (holder.layoutManager.findFirstVisibleItemPosition() <= index &&
                holder.layoutManager.findLastVisibleItemPosition() >= index) {
            holder.adapter.refreshItem(index);
        }
    }
}
