package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.TipView;

/**
 * Clicking the tip only dismisses it; closing needs no action.
 */
class CropFeedImageTipListener implements TipView.TipListener {
	final CropFeedImageActivity activity;

	CropFeedImageTipListener(CropFeedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTipClicked(TipView tipView) {
		tipView.dismiss();
	}

	@Override
	public void onTipClosed(TipView tipView) {
	}
}
