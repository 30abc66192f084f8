/*
 * Dialog button handler for ContactCompanyActivity that dials whatever action was pressed; action
 * is never checked, so any button it is set on will place the call.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class ContactCompanyDialogActionListener implements MaxDialog.ButtonClickListener {
    final ContactCompanyActivity activity;

    ContactCompanyDialogActionListener(ContactCompanyActivity a) {
        activity = a;
    }

    @Override
    public void onButtonClick(@android.support.annotation.NonNull MaxDialog dialog,
            @android.support.annotation.NonNull MaxDialog.DialogAction action) {
        activity.dialPhone();
    }
}
