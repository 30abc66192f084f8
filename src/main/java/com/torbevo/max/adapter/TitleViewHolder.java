/*
 * View holder for the section titles of HistoryBrandAdapter, a single TextView that adapter binds;
 * it keeps that adapter.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TitleViewHolder extends RecyclerView.ViewHolder {
    final HistoryBrandAdapter adapter;

    TitleViewHolder(HistoryBrandAdapter historyBrandAdapter, View view) {
        super(view);
        adapter = historyBrandAdapter;
    }
}
