package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the nickname error dialog; the user stays on the form.
 */
class ConfirmDialogClickListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;
    final Dialog dialog;

    ConfirmDialogClickListener(PerfectUserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
