package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * The confirm button of the failure dialog starts the whole upload again.
 */
class UploadFailDialogListener implements MaxDialog.ButtonClickListener {
    final ImageUploadActivity activity;

    UploadFailDialogListener(ImageUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction which) {
        dialog.dismiss();
        activity.submitting = false;
        activity.uploading = false;
        activity.publishing = false;
        activity.startUpload();
    }
}
