/*
 * When its dialog is dismissed, requests phone-state and external-storage permissions together
 * under request code 0. The request is identical to RequestPhonePermissionOnDismissListener's;
 * this class serves the first no-rationale path.
 */
package com.torbevo.max.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

final class RetryPermissionOnDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    RetryPermissionOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PermissionUtils.requestPermissions(activity, new String[]{Manifest
                .permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
}
