package com.torbevo.max.ui.activity;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.animation.AccelerateInterpolator;

/**
 * Only the end of the animation acts, so a cancelled animation never swaps the bitmap.
 */
class FeedCollectionFadeListener implements Animator.AnimatorListener {
	final FeedCollectionActivity activity;
	final Bitmap bitmap;

	FeedCollectionFadeListener(FeedCollectionActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The bitmap is set first, then the view animates alpha to 1 over 150 ms. The view's one
		// animator still holds this listener, which would restart the fade-in at its every end.
		activity.backgroundImage.setImageBitmap(bitmap);
		activity.backgroundImage.animate().alpha(1).setDuration(150)
				.setInterpolator(new AccelerateInterpolator()).setListener(null).start();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
}
