package com.torbevo.max.service;

import android.app.Dialog;
import android.view.View;

/**
 * Package-private click listener that runs shareWeixin on the listener and dismisses the dialog.
 */
class DialogClickListener implements View.OnClickListener {

    final ShareHelper owner;
    final ShareHelper.ShareMenuListener callback;
    final Dialog dialog;

    DialogClickListener(ShareHelper owner, ShareHelper.ShareMenuListener callback,
                         Dialog dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only shareWeixin is dispatched, whichever view carries this listener. The dialog is
        // dismissed after the share call returns.
        callback.shareWeixin();
        dialog.dismiss();
    }
}
