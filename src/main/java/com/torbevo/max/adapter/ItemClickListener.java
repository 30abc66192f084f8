/*
 * Forwards a tap on a search result row to the owning adapter's listener, passing the holder's
 * adapter position without any adjustment.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final SearchResultAdapter.ResultItemViewHolder holder;

    final SearchResultAdapter owner;

    ItemClickListener(SearchResultAdapter.ResultItemViewHolder holder, SearchResultAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int index = holder.getAdapterPosition();
        // Ignores the tap while the row has no position or no listener is set.
        if (index != RecyclerView.NO_POSITION && owner.listener != null) {
            owner.listener.onItemClick(index);
        }
    }
}
