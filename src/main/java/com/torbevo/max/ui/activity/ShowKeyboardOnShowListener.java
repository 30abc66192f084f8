/*
 * Opens the soft keyboard for the given EditText when the dialog reports that it is shown, so the
 * request happens only once the dialog is on screen.
 */
package com.torbevo.max.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.torbevo.max.utils.InputUtils;

class ShowKeyboardOnShowListener implements DialogInterface.OnShowListener {
    final PubFeedActivity activity;
    final EditText editText;

    ShowKeyboardOnShowListener(PubFeedActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        InputUtils.showKeyboard(editText);
    }
}
