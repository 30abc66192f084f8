/*
 * Queries the brand table in sorted order and hands the cursor to the UI thread as a
 * LoadBrandsResult. The query runs on whatever thread executes run(), and the cursor, null or not,
 * is then owned by LoadBrandsResult.
 */
package com.torbevo.max.ui.activity;

import android.database.Cursor;
import android.net.Uri;

import com.torbevo.max.database.BrandContract;

class BrandLoadRunnable implements Runnable{
	final SelectBrandActivity activity;

	BrandLoadRunnable(SelectBrandActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		Uri uri = BrandContract.BrandColumns.buildSortedUri();
		Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
		activity.runOnUiThread(new LoadBrandsResult(this, cursor));
	}
}
