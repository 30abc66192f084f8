/*
 * View holder for the divider row HistoryBrandAdapter places between the search history and the
 * brands; it keeps that adapter.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DividerViewHolder extends RecyclerView.ViewHolder {
    final HistoryBrandAdapter adapter;

    DividerViewHolder(HistoryBrandAdapter historyBrandAdapter, View view) {
        super(view);
        adapter = historyBrandAdapter;
    }
}
