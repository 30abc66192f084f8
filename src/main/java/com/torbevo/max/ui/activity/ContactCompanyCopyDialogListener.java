/*
 * Copy item handler for the contact dialog: copies the text of the view captured at construction,
 * not the clicked item, so that view must be a TextView holding the text to copy.
 */
package com.torbevo.max.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.InputUtils;

class ContactCompanyCopyDialogListener implements MaxDialog.DialogItemCallback {
    final ContactCompanyActivity activity;
    final View view;

    ContactCompanyCopyDialogListener(ContactCompanyActivity a, View v) {
        activity = a;
        view = v;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        // The cast throws ClassCastException if the stored view is not a TextView.
        TextView phoneView = (TextView) view;
        InputUtils.copyToClipboard(activity, phoneView.getText().toString());
    }
}
