package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * The dialog's only item asks for a voice code.
 */
class VoiceCodeDialogCallback implements MaxDialog.DialogItemCallback {
    final FindPasswordActivity activity;

    VoiceCodeDialogCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        activity.requestVoiceCode();
    }
}
