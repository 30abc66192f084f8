/*
 * When its dialog is dismissed, requests phone-state and external-storage permissions together
 * under request code 0 for the activity given at construction.
 */
package com.torbevo.max.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

final class RequestPhonePermissionOnDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    RequestPhonePermissionOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PermissionUtils.requestPermissions(activity, new String[]{Manifest
                .permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
}
