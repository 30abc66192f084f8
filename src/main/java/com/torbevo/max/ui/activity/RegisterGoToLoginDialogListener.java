/*
 * Dialog button callback that opens LoginActivity and finishes RegisterActivity, so back does not
 * return to the registration screen.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class RegisterGoToLoginDialogListener implements MaxDialog.ButtonClickListener {

	final RegisterActivity activity;

	RegisterGoToLoginDialogListener(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction which) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
