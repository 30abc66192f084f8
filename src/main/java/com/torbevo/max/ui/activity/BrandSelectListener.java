/*
 * Closes the brand picker with the chosen or newly typed brand. Both callbacks record it in the
 * adapter's history, put it under "brand_name" and finish with RESULT_OK.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torbevo.max.adapter.BrandSearchAdapter;

class BrandSelectListener implements BrandSearchAdapter.OnBrandSelectListener{
	final SelectBrandActivity activity;
	/**
	 * One Intent is kept and reused, so a later call overwrites the "brand_name" extra.
	 */
	Intent intent;

	BrandSelectListener(SelectBrandActivity activity) {
		this.activity = activity;
		intent = new Intent();
	}

	@Override public void onSearchAdd(String addStr) {
		activity.brandAdapter.addHistory(addStr);
		intent.putExtra("brand_name", addStr);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override public void onBrandClick(String brandName) {
		activity.brandAdapter.addHistory(brandName);
		intent.putExtra("brand_name", brandName);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
