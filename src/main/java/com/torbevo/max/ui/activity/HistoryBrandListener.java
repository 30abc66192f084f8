/*
 * Closes the brand picker with a history entry or a suggested brand. Both put the string under
 * "brand_name" and finish with RESULT_OK.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torbevo.max.adapter.HistoryBrandAdapter;

class HistoryBrandListener implements HistoryBrandAdapter.OnHistoryBrandListener{

	final SelectBrandActivity activity;
	/**
	 * The Intent is reused across calls; unlike BrandSelectListener, nothing is added to the
	 * adapter's history here.
	 */
	Intent intent;

	HistoryBrandListener(SelectBrandActivity activity) {
		this.activity = activity;
		intent = new Intent();
	}

	@Override public void onHistoryClick(String historyStr) {
		intent.putExtra("brand_name", historyStr);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override public void onBrandClick(String clickStr) {
		intent.putExtra("brand_name", clickStr);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
