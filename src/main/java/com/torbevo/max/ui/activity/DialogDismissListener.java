/*
 * Click handler that dismisses a dialog shown by MainActivity, with no check that it is still
 * showing and no further action.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    DialogDismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
