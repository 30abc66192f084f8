/*
 * Posted by hideLabels. Unlike StartWaveRunnable, it first clears the wave's current animation, so
 * the wave starts over from the beginning.
 */
package com.torbevo.max.ui.widget.imagetag;

import android.view.View;

/**
 * Restarts the wave animation and the label animation sequence.
 * 
 */
class RestartWaveRunnable implements Runnable {
	final ImageTagView tagView;
	
	RestartWaveRunnable(ImageTagView tagView) {
		this.tagView = tagView;
	}
	@Override
	public void run() {
		tagView.waveView.clearAnimation();
		tagView.waveView.startAnimation(tagView.waveAnimation);
		if (tagView.labelCount > 0) {
			tagView.labelContainer.setVisibility(View.VISIBLE);
			// The animation of later labels follows through ChainAnimatorListener.
			tagView.animateLabel(0);
		}
	}
}
