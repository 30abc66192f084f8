/*
 * Handles a choice in the logout dialog by logging the user out through UserSessionManager and
 * finishing the settings screen.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class LogoutDialogListener implements MaxDialog.DialogItemCallback{
	final SettingActivity activity;

	LogoutDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Position and tag are ignored, so any item in the dialog logs out.
	 */
	@Override public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence tag) {
		UserSessionManager.getInstance(activity).logout();
		activity.finish();
	}
}
