/*
 * Copies the EditText content into PubFeedActivity's feedText whenever the dialog it is registered
 * on is dismissed. This includes a plain dismiss() call such as CancelDialogClickListener's.
 */
package com.torbevo.max.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SyncTextOnDismissListener implements DialogInterface.OnDismissListener {
    final PubFeedActivity activity;
    final EditText editText;

    SyncTextOnDismissListener(PubFeedActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.feedText.setText(editText.getText());
    }

}
