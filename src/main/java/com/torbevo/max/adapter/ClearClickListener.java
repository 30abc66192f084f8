/*
 * Clears the tag history when the header's clear control is tapped. It empties both the adapter's
 * in-memory list and the stored history, then tells the adapter that the row at position 1 is
 * gone.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.service.AppPreferences;

class ClearClickListener implements View.OnClickListener {
    final TagAdapter.TagHeaderHolder holder;
    final TagAdapter owner;

    ClearClickListener(TagAdapter.TagHeaderHolder holder, TagAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Skips clicks on a header that is no longer bound to an adapter position.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            owner.historyTags.clear();
            AppPreferences.clearFeedTagHistory();
            owner.notifyItemRemoved(1);
        }
    }
}
