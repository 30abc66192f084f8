/*
 * Scroll listener for TopicFragment's list that shows or hides the back-to-top button after every
 * scroll event.
 */
package com.torbevo.max.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopicScrollListener extends RecyclerView.OnScrollListener {

    final TopicFragment fragment;

    TopicScrollListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The button appears only once the first visible position is greater than 6, that is from
        // position 7 on; positions 0 through 6 hide it.
        if (fragment.layoutManager.findFirstVisibleItemPosition() > 6) {
            fragment.backToTopButton.setVisibility(View.VISIBLE);
        } else {
            fragment.backToTopButton.setVisibility(View.GONE);
        }
    }
}
