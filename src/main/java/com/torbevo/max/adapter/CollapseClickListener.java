/*
 * Expands a feed card's text when clicked: the expand button hides, the text may use any number of
 * lines, and the collapse button shows.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.adapter.FeedDetailAdapter.FeedViewHolder;

class CollapseClickListener implements View.OnClickListener {

    final FeedViewHolder holder;

    final FeedDetailAdapter owner;

    CollapseClickListener(FeedViewHolder holder, FeedDetailAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.expandButton.setVisibility(View.GONE);
        // Integer.MAX_VALUE lifts the line cap.
        holder.content.setMaxLines(Integer.MAX_VALUE);
        holder.collapseButton.setVisibility(View.VISIBLE);
    }
}
