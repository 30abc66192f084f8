/*
 * Handles the delete dialog's cancel button by dismissing the dialog whichever action is passed,
 * leaving the image list and the draft's edit results untouched.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * Keeps the image and closes the dialog.
 */
class DeleteImageCancelListener implements MaxDialog.ButtonClickListener {
    final ImageUploadActivity activity;

    DeleteImageCancelListener(ImageUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction which) {
        dialog.dismiss();
    }
}
