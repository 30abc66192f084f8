package com.torbevo.max.ui.widget.imagetag;

import android.animation.Animator;

/**
 * Starts new animation when the current one is done (sequential animations).
 * 
 */
class ChainAnimatorListener implements Animator.AnimatorListener {
	final ImageTagView tagView;
	final int index;
	
	ChainAnimatorListener(ImageTagView tagView, int index) {
			this.tagView = tagView;
			this.index = index;
		}
	@Override
	public void onAnimationStart(Animator animator) {
		// do nothing
	}
	
	@Override
	public void onAnimationRepeat(Animator animator) {
		// do nothing
	}
	
	@Override
	public void onAnimationEnd(Animator animator) {
		// The next label starts only once this one ends, so labels are revealed one at a time.
		// Index labelCount - 1 ends the chain, and a cancel never chains.
		if (index < tagView.labelCount - 1) {
			tagView.animateLabel(index + 1);
		}
	}
	
	@Override
	public void onAnimationCancel(Animator animator) {
		// do nothing
	}
	

}
