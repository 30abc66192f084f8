/*
 * Runs on the UI thread after a brand sync and asks SelectBrandActivity to load brands again.
 */
package com.torbevo.max.ui.activity;

class BrandReloadRunnable implements Runnable{

	final BrandSyncCallback sync;

	BrandReloadRunnable(BrandSyncCallback sync) {
		this.sync = sync;
	}

	@Override public void run() {
		// The activity is reached through the sync callback, its LoadBrandsResult and that
		// result's BrandLoadRunnable.
		sync.loader.task.activity.loadBrands();
	}
}
