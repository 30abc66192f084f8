/*
 * Receives the brand sync's outcome for the brand picker: a successful update posts a
 * BrandReloadRunnable to the UI thread.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.service.BrandSync;

class BrandSyncCallback implements BrandSync.BrandSyncListener{

	final LoadBrandsResult loader;

	BrandSyncCallback(LoadBrandsResult loader) {
		this.loader = loader;
	}

	@Override public void onBrandsUpdated() {
		loader.task.activity.runOnUiThread(new BrandReloadRunnable(this));
	}

	/**
	 * A failed sync leaves the list as it was, with no reload or message.
	 */
	@Override public void onBrandSyncFailed() {

	}
}
