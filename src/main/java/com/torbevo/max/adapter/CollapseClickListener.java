package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.adapter.TimelineAdapter2.FeedViewHolder;

/**
 * Shows the whole text: lifts the line limit, hides expand and shows collapse.
 */
class CollapseClickListener implements View.OnClickListener {

    final FeedViewHolder holder;

    final TimelineAdapter2 owner;

    CollapseClickListener(FeedViewHolder holder, TimelineAdapter2 owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.expandButton.setVisibility(View.GONE);
        holder.content.setMaxLines(Integer.MAX_VALUE);
        holder.collapseButton.setVisibility(View.VISIBLE);
    }
}
