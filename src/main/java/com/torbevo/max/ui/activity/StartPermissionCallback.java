package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.PermissionUtils;

class StartPermissionCallback implements PermissionUtils.PermissionCallback{

	final StartActivity activity;

	StartPermissionCallback(StartActivity activity) {
		this.activity = activity;
	}

	/**
	 * The countdown starts only after the permission is granted.
	 */
	@Override public void onGranted() {
		activity.startCountdown();
	}
}
