/*
 * Reports the adapter's current search keyword to onSearchAdd when the search row of
 * BrandSearchAdapter is clicked, and does nothing without a listener.
 */
package com.torbevo.max.adapter;

import android.view.View;

class SearchAddClickListener implements View.OnClickListener {
    final BrandSearchAdapter adapter;

    SearchAddClickListener(BrandSearchAdapter brandSearchAdapter) {
        adapter = brandSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSearchAdd(adapter.searchKeyword);
        }
    }
}
