/*
 * Positive-button handler for the report confirmation dialog, which forwards the confirmed report
 * to PostActionManager.reportPost.
 */
package com.torbevo.max.service;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class OtherPostReportConfirmListener implements MaxDialog.ButtonClickListener {
    final OtherPostMenuListener menuListener;

    OtherPostReportConfirmListener(OtherPostMenuListener otherPostMenuListener) {
        this.menuListener = otherPostMenuListener;
    }

    @Override // com.torbevo.max.ui.widget.maxdialog.MaxDialog.ButtonClickListener
    public void onButtonClick(@NonNull MaxDialog maxDialog, @NonNull MaxDialog.DialogAction dialogAction) {
        // The dialog and the action arguments are ignored. The activity and post come from the
        // menu listener that opened the dialog, and reportPost still checks the login.
        this.menuListener.owner.reportPost(this.menuListener.activity, this.menuListener.entity);
    }
}
