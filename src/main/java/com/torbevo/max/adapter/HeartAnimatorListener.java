/*
 * Acts only on the end of the heart animation that FeedCoverClickListener starts, posting an
 * ImageGridHideRunnable on the heart view 400 ms later; the start, cancel and repeat callbacks do
 * nothing.
 */
package com.torbevo.max.adapter;

import android.animation.Animator;

class HeartAnimatorListener implements Animator.AnimatorListener {

    final FeedCoverClickListener tapListener;

    HeartAnimatorListener(FeedCoverClickListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        tapListener.holder.heartView.postDelayed(new ImageGridHideRunnable(this), 400);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
