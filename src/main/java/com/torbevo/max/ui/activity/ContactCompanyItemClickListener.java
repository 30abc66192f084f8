/*
 * Phone number click: the tapped view's text is stored as activity.phoneNumber before asking for
 * call permission, so the number is already set when the grant callback shows the confirmation.
 */
package com.torbevo.max.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.torbevo.max.utils.PermissionUtils;

class ContactCompanyItemClickListener implements View.OnClickListener {
    final ContactCompanyActivity activity;

    ContactCompanyItemClickListener(ContactCompanyActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Only TextViews may use this listener; any other view throws ClassCastException here.
        TextView phoneView = (TextView) v;
        activity.phoneNumber = phoneView.getText().toString();
        PermissionUtils.requestCallPhonePermission(activity, new ContactCompanyGrantedCallback(this));
    }
}
