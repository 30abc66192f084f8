/*
 * Click handler on a MainActivity dialog that dismisses it and then calls openAppStore on the
 * activity.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.view.View;

class MainDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    MainDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.openAppStore();
    }
}
