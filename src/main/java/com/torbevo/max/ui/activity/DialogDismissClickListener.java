/*
 * Click handler for a LoginActivity dialog that dismisses the dialog only while it is still
 * showing.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final Dialog dialog;
    DialogDismissClickListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An IllegalArgumentException thrown while dismissing is caught and its stack trace
        // printed, so the click does not crash the login screen.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
