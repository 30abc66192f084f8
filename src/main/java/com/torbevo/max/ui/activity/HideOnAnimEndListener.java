/*
 * Takes errorView out of layout with GONE once the animation it is attached to ends, so the view
 * disappears only after it has finished animating.
 */
package com.torbevo.max.ui.activity;

import android.animation.Animator;
import android.view.View;

class HideOnAnimEndListener implements Animator.AnimatorListener {
    final ProductLinkActivity activity;

    HideOnAnimEndListener(ProductLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
