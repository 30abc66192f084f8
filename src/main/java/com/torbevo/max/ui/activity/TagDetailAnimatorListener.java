/*
 * Tracks whether the tag detail header animation is running through activity.headerHidden. It is
 * true from start until the animation ends or is cancelled.
 */
package com.torbevo.max.ui.activity;

import android.animation.Animator;

class TagDetailAnimatorListener implements Animator.AnimatorListener{

	final TagDetailActivity activity;

	TagDetailAnimatorListener(TagDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onAnimationStart(Animator animation) {
		// Set at the start, so code reading headerHidden sees the animation as in progress.
		activity.headerHidden = true;
	}

	@Override public void onAnimationEnd(Animator animation) {

		// Cleared on both end and cancel, so the flag cannot stay true.
		activity.headerHidden = false;
	}

	@Override public void onAnimationCancel(Animator animation) {
		activity.headerHidden = false;
	}

	@Override public void onAnimationRepeat(Animator animation) {

	}
}
