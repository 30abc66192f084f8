package com.torbevo.max.ui.fragment;

import com.torbevo.max.ui.widget.MaxScrollLayout;

/**
 * Shrinks the search bar to the search button once the header is scrolled away, and grows it back
 * when the header comes into view again.
 */
class ScrollListener implements MaxScrollLayout.OnScrollListener {
    final FeedParentFragment fragment;

    ScrollListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // Both animations return at once when the bar is already in the wanted state.
        if (currentY >= maxY) {
            fragment.animateSearchExpand();
        } else {
            fragment.animateSearchCollapse();
        }
    }
}
