/*
 * Click handler for a RegisterActivity dialog that closes the given dialog if it is still showing.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.view.View;

class MaleStopDismissClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	final Dialog dialog;

	MaleStopDismissClickListener(RegisterActivity act, Dialog dlg) {
		this.activity = act;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		// An IllegalArgumentException from dismiss is caught and printed, so the click does not
		// crash the screen.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
