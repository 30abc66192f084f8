package com.torbevo.max.ui.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the shrink of the search background: the search button takes its place.
 */
class ExpandEndListener implements Animator.AnimatorListener {
    final FeedParentFragment fragment;

    ExpandEndListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.searchBackground.setVisibility(View.GONE);
        fragment.searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
