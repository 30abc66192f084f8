/*
 * Runs on the UI thread with the brand cursor and either shows it or starts a one-time brand sync.
 * The searching flag on SelectBrandActivity decides which. Once it is set, BrandSyncCallback's
 * reload shows even an empty cursor, so the sync is not repeated.
 */
package com.torbevo.max.ui.activity;

import android.database.Cursor;

import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.BrandSync;

class LoadBrandsResult implements Runnable{
	final BrandLoadRunnable task;
	final Cursor cursor;

	LoadBrandsResult(BrandLoadRunnable task, Cursor cursor) {
		this.task = task;
		this.cursor = cursor;
	}

	@Override public void run() {
		// A first run with an empty table and searching false takes the sync branch; the reload
		// after the sync finds searching true and shows the cursor, empty or not.
		if (task.activity.searching || (cursor != null && cursor.getCount() != 0)) {
			// In this branch the adapter takes over the cursor, so it is not closed here.
			task.activity.brandAdapter.setCursor(cursor);
			task.activity.brandAdapter.notifyDataSetChanged();
		}else {
			// No local brands yet: reset the sync markers and fetch them once
			task.activity.searching = true;
			// Clearing the modify time and setting the sync time to 0 lets BrandSync fetch the
			// whole list again.
			AppPreferences.saveBrandListModifyTime(null);
			AppPreferences.saveDbSyncTime(0L);
			BrandSync.syncBrands(new BrandSyncCallback(this));
			if (cursor != null)
				cursor.close();
		}
	}
}
