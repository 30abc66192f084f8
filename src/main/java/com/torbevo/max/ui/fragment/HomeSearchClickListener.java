package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.ui.activity.SearchActivity;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSearchClickListener(HomeFragment fragment) {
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
