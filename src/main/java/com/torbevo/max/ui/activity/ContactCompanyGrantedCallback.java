/*
 * Runs once the call-phone permission is granted, reaching the activity through the click listener
 * that created it to show the call confirmation.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.PermissionUtils;

class ContactCompanyGrantedCallback implements PermissionUtils.PermissionCallback {
    final ContactCompanyItemClickListener parent;

    ContactCompanyGrantedCallback(ContactCompanyItemClickListener p) {
        parent = p;
    }

    @Override
    public void onGranted() {
        parent.activity.showCallConfirm();
    }
}
