/*
 * Dialog item callback that requests a new check code with type 1 whichever item is chosen, since
 * position and text are not read.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class RegisterRetryCodeDialogListener implements MaxDialog.DialogItemCallback {

	final RegisterActivity activity;

	RegisterRetryCodeDialogListener(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
		activity.requestCheckCode(1);
	}
}
