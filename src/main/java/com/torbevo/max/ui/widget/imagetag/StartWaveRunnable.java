package com.torbevo.max.ui.widget.imagetag;

import android.view.View;

/**
 * Executes runnable to trigger waveView animation, and controls sequential
 * flow of labelView animations.
 * 
 */
class StartWaveRunnable implements Runnable {
	final ImageTagView tagView;
	
	StartWaveRunnable(ImageTagView tagView) {
			this.tagView = tagView;
		}
	@Override
	public void run() {
		// Label 0 starts here. ChainAnimatorListener starts the others in turn. textWidths must
		// already be filled.
		tagView.waveView.startAnimation(tagView.waveAnimation);
		if (tagView.labelCount > 0) {
			tagView.labelContainer.setVisibility(View.VISIBLE);
			tagView.animateLabel(0);
		}
	}
}
