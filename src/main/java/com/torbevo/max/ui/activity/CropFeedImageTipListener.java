package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.TipView;

/**
 * The close button only dismisses the tip; showing needs no action.
 */
class CropFeedImageTipListener implements TipView.TipListener {
	final CropFeedImageActivity activity;

	CropFeedImageTipListener(CropFeedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCloseClick(TipView tipView) {
		tipView.dismiss();
	}

	@Override
	public void onShown(TipView tipView) {
	}
}
