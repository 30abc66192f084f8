/*
 * Opens SearchActivity from TacticFragment's host activity when the attached view is tapped.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.ui.activity.SearchActivity;

class TacticSearchClickListener
        implements View.OnClickListener {

    TacticSearchClickListener(TacticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The search is started with the fixed argument 1.
        SearchActivity.startSearch(fragment.getActivity(), 1);
    }

    final TacticFragment fragment;

}
