/*
 * Checks the content's line count and either cuts it to three lines with the expand button
 * showing, or hides both buttons when the text fits.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.adapter.FeedDetailAdapter.FeedViewHolder;

class ExpandTextRunnable implements Runnable {

    final FeedViewHolder holder;

    final FeedDetailAdapter owner;

    ExpandTextRunnable(FeedViewHolder holder, FeedDetailAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void run() {
        // For example, five lines give a three-line view with the expand button; exactly three
        // lines take the else branch.
        if (holder.content.getLineCount() > 3) {
            holder.expandButton.setVisibility(View.VISIBLE);
            holder.content.setMaxLines(3);

            holder.collapseButton.setVisibility(View.GONE);
        } else {
            holder.expandButton.setVisibility(View.GONE);
            holder.collapseButton.setVisibility(View.GONE);
        }
    }
}
