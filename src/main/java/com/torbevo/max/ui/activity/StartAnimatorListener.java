/*
 * Moves on from the start screen when the animation it listens to ends.
 */
package com.torbevo.max.ui.activity;

import android.animation.Animator;

class StartAnimatorListener implements Animator.AnimatorListener{
	final StartActivity activity;

	StartAnimatorListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override public void onAnimationStart(Animator animation) {

	}

	@Override public void onAnimationEnd(Animator animation) {
		// onAnimationEnd also follows a cancel, so a skipped or tapped-through progress leads here
		// as well.
		activity.navigateNext();
	}

	@Override public void onAnimationCancel(Animator animation) {

	}

	@Override public void onAnimationRepeat(Animator animation) {

	}
}
