/*
 * Skips the start screen's progress by cancelling progressAnimator.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class SkipClickListener implements View.OnClickListener{
	final StartActivity activity;

	SkipClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		// cancel() reports onAnimationCancel and then onAnimationEnd to the animator's listeners.
		activity.progressAnimator.cancel();
	}
}
