/*
 * Closes the brand picker without setting a result when the cancel view is clicked.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener{

	final SelectBrandActivity activity;

	CancelClickListener(SelectBrandActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finish();
	}
}
