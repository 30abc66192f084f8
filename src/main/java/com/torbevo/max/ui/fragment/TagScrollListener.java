package com.torbevo.max.ui.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Pull-to-refresh is turned off while the tag row scrolls sideways, so a slanted swipe does not
 * start a refresh.
 */
class TagScrollListener extends RecyclerView.OnScrollListener {
    final FeedParentFragment fragment;

    TagScrollListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.swipeRefreshLayout.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
    }
}
