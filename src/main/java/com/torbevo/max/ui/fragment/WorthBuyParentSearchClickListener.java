/*
 * Click handler that opens SearchActivity from the fragment's hosting activity, passing the fixed
 * argument 1 to startSearch.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.ui.activity.SearchActivity;

class WorthBuyParentSearchClickListener implements View.OnClickListener {

    final WorthBuyParentFragment fragment;

    WorthBuyParentSearchClickListener(WorthBuyParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.startSearch(fragment.getActivity(), 1);
    }
}
