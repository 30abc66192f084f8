package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.ui.activity.SearchActivity;

/**
 * Opens search from the community screen.
 */
class CommunitySearchClickListener implements View.OnClickListener {
    final CommunityFragment fragment;

    CommunitySearchClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Search opens only when isAdded() returns true; otherwise the click is dropped.
        if (this.fragment.isAdded()) {
            SearchActivity.startSearch(this.fragment.getActivity(), 0);
        }
    }
}
