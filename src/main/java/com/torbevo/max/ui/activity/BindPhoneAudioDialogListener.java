/*
 * Confirming the audio-code dialog requests a check code in mode 1, the mode the count-down timer
 * and check callback treat as audio; which item was clicked is ignored.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class BindPhoneAudioDialogListener implements MaxDialog.DialogItemCallback {
    final BindPhoneNumberActivity activity;

    BindPhoneAudioDialogListener(BindPhoneNumberActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        activity.requestCheckCode(1);
    }
}
