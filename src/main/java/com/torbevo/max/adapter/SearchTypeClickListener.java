/*
 * Reports a click on a SearchTypeAdapter row as the adapter's keyword plus the row's adapter
 * position, ignoring clicks while the row has no position (-1) or no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

class SearchTypeClickListener implements View.OnClickListener {
    final SearchTypeAdapter.SearchTypeViewHolder holder;
    final SearchTypeAdapter adapter;

    SearchTypeClickListener(SearchTypeAdapter.SearchTypeViewHolder searchTypeViewHolder, SearchTypeAdapter searchTypeAdapter) {
        holder = searchTypeViewHolder;
        adapter = searchTypeAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position != -1 && adapter.listener != null) {
            adapter.listener.onTypeClick(adapter.keyword, position);
        }
    }
}
