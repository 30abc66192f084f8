/*
 * Handles a tap on the start screen's cover image by ending the progress early, but only for a
 * loaded first screen whose content type is not "default".
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CoverClickListener implements View.OnClickListener{
	final StartActivity activity;

	CoverClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		if (activity.firstScreen == null || activity.firstScreen.getContentType().equals("default"))
			return;

		// contentReady is set before the animator is cancelled, so it already holds when
		// cancellation reaches the animator's listeners.
		activity.coverImage.setClickable(false);
		activity.contentReady = true;
		activity.progressAnimator.cancel();
	}
}
