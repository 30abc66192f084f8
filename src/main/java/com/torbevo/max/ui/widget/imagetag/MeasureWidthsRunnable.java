/*
 * Records sizes once layout has run. The label container's measured width becomes ImageTagView's
 * minimum container width, and each label's measured width becomes its reveal animation's target.
 */
package com.torbevo.max.ui.widget.imagetag;

/**
 * Runnable for updating sizes, once layout is available.
 * 
 */
class MeasureWidthsRunnable implements Runnable {
	final ImageTagView tagView;
	
	MeasureWidthsRunnable(ImageTagView tagView) {
		this.tagView = tagView;
	}
	@Override
	public void run() {
		tagView.containerMinWidth = tagView.labelContainer.getMeasuredWidth();
		// Replaced on every run; slots from labelCount up stay 0.
		tagView.textWidths = new int[2];
		
		for (int i = 0; i < tagView.labelCount; i++) {
			tagView.textWidths[i] = tagView.labelViews[i].getMeasuredWidth();
		}
	}
}
