/*
 * Keeps HideOnScrollListener's animating flag true from the start of a show or hide animation
 * until it ends or is cancelled, so scroll events do not start another animation meanwhile.
 */
package com.torbevo.max.ui.widget;

import android.animation.Animator;

class HideAnimatorListener implements Animator.AnimatorListener {

    final HideOnScrollListener owner;

    HideAnimatorListener (HideOnScrollListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    public void onAnimationEnd(Animator animation) {
        owner.animating = false;
    }

    public void onAnimationCancel(Animator animation) {
        owner.animating = false;
    }

    public void onAnimationRepeat(Animator animation) {
    }

}
