/*
 * When the animation it listens to ends, resets errorView's alpha to 1 and takes inputView out of
 * layout with GONE.
 */
package com.torbevo.max.ui.activity;

import android.animation.Animator;
import android.view.View;

class FadeOutAnimListener implements Animator.AnimatorListener {
    final ProductLinkActivity activity;

    FadeOutAnimListener(ProductLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The alpha is restored here so that errorView starts fully opaque the next time it is
        // shown.
        activity.errorView.setAlpha(1f);
        activity.inputView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
