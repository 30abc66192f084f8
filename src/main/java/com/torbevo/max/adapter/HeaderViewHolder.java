/*
 * View holder for the sticky letter headers whose text HistoryBrandAdapter binds; it keeps that
 * adapter.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final HistoryBrandAdapter adapter;

    HeaderViewHolder(HistoryBrandAdapter historyBrandAdapter, View view) {
        super(view);
        adapter = historyBrandAdapter;
    }
}
