/*
 * View holder for the first row of BrandSearchAdapter, which offers to add the keyword; it keeps
 * that adapter.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
    final BrandSearchAdapter adapter;

    SearchHeaderViewHolder(BrandSearchAdapter brandSearchAdapter, View view) {
        super(view);
        adapter = brandSearchAdapter;
    }
}
