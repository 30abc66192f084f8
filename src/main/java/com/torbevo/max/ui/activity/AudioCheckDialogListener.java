/*
 * Handles a choice in the audio-check dialog by asking ResetPasswordActivity for a check code of
 * type 1.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class AudioCheckDialogListener implements MaxDialog.DialogItemCallback {
    final ResetPasswordActivity activity;

    AudioCheckDialogListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View view, int position, CharSequence content) {
        // Every item position and content leads to this same request.
        activity.requestCheckCode(1);
    }
}
