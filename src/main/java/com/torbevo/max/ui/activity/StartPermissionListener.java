/*
 * Starts the start screen's countdown once the requested permission is granted.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.PermissionUtils;

class StartPermissionListener implements PermissionUtils.PermissionCallback{

	final StartActivity activity;

	StartPermissionListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override public void onGranted() {
		activity.startCountdown();
	}
}
