/*
 * Click handler on a MainActivity dialog that dismisses the dialog and then opens
 * FeedbackActivity.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class FeedbackDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    FeedbackDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the new activity starts, so it is not left open behind
        // the feedback screen.
        dialog.dismiss();
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }
}
