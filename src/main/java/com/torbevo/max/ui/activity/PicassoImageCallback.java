package com.torbevo.max.ui.activity;

import com.squareup.picasso.Callback;

class PicassoImageCallback implements Callback{

	final StartFirstScreenCallback callback;

	PicassoImageCallback(StartFirstScreenCallback callback) {
		this.callback = callback;
	}

	/**
	 * Progress is shown only from onSuccess(). onError() does nothing.
	 */
	@Override public void onSuccess() {
		callback.activity.showProgress();
	}

	@Override public void onError() {
	}
}
