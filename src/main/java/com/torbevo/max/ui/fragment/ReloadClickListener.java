package com.torbevo.max.ui.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final FeedParentFragment fragment;

    ReloadClickListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the error view and loads again with the loading view shown.
     */
    @Override
    public void onClick(View v) {
        fragment.networkErrorView.setVisibility(View.GONE);
        fragment.loadFeed(true);
    }
}
