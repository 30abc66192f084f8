/*
 * Confirm-dialog button handler that calls PostActionManager.reportPost with the activity and post
 * held by its parent ReportDialogListener.
 */
package com.torbevo.max.service;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class ReportConfirmListener implements MaxDialog.ButtonClickListener {
    final ReportDialogListener parent;

    ReportConfirmListener(ReportDialogListener parent) {

        this.parent = parent;
    }

    @Override
    public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction dAction) {
        parent.manager.reportPost(parent.activity, parent.post);
    }
}
