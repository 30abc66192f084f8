/*
 * Handles taps on a feed card's cover through DebouncedClickListener's single- and double-click
 * callbacks. A single tap passes the card's item to the adapter's OnFeedActionListener. A double
 * tap pops the heart overlay and reports a like through onZanClick if the item is not already
 * liked.
 */
package com.torbevo.max.adapter;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.torbevo.max.callback.DebouncedClickListener;
import com.torbevo.max.model.TimelineEntity;

class FeedCoverClickListener extends DebouncedClickListener {
    final BaseFeedAdapter.FeedHolder holder;
    final BaseFeedAdapter adapter;

    FeedCoverClickListener(BaseFeedAdapter.FeedHolder holder, BaseFeedAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onSingleClick() {
        // getItem gives null for -1, but the listener is called only with a valid position.
        int position = holder.getAdapterPosition();
        TimelineEntity item = adapter.getItem(position);
        if (adapter.listener != null && position != -1) {
            adapter.listener.onItemClick(item);
        }
    }

    @Override
    public void onDoubleClick() {
        holder.heartView.setScaleX(0);
        holder.heartView.setScaleY(0);
        holder.heartView.setVisibility(View.VISIBLE);

        // The heart grows from scale 0 to 1 over 150 ms with an overshoot, and
        // HeartAnimatorListener takes over when the animation ends.
        holder.heartView.animate().scaleX(1f).scaleY(1f)
                .setDuration(150L)
                .setInterpolator(new OvershootInterpolator())
                .setListener(new HeartAnimatorListener(this))
                .start();

        int position = holder.getAdapterPosition();
        TimelineEntity item = adapter.getItem(position);
        // Position is checked before isHasZaned, so a null item from position -1 is never
        // dereferenced.
        if (adapter.listener != null && position != -1 && !item.isHasZaned()) {
            adapter.listener.onZanClick(item, holder.zanButton);
        }
    }
}
