/*
 * Click handler that starts registration by calling RegisterActivity.submitRegister.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class RegisterToggleClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterToggleClickListener(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.submitRegister();
	}
}
