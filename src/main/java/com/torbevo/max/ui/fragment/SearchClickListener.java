package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.ui.activity.SearchActivity;

/**
 * Opens search from the small search button.
 */
class SearchClickListener implements View.OnClickListener {
    final FeedParentFragment fragment;

    SearchClickListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.startSearch(fragment.getActivity(), 0);
    }
}
