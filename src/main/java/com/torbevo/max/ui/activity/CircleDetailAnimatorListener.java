/*
 * Tracks an animation on the circle detail screen in activity.expanded: true from its start, false
 * again on end or cancel, so the flag reads as whether the animation is running; repeats change
 * nothing.
 */
package com.torbevo.max.ui.activity;

import android.animation.Animator;

class CircleDetailAnimatorListener implements Animator.AnimatorListener {
    final CircleDetailActivity activity;

    CircleDetailAnimatorListener(CircleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.expanded = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.expanded = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.expanded = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
