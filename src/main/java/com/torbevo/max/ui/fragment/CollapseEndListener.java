package com.torbevo.max.ui.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the growth of the search background back to the full bar: the bar shows and takes clicks
 * again, and the search button hides.
 */
class CollapseEndListener implements Animator.AnimatorListener {
    final FeedParentFragment fragment;

    CollapseEndListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.searchBarContainer.setVisibility(View.VISIBLE);
        fragment.searchBarContainer.setClickable(true);
        fragment.searchBackground.setVisibility(View.GONE);
        fragment.searchButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
