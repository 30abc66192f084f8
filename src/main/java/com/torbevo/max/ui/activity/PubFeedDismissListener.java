/*
 * Button callback for a MaxDialog on PubFeedActivity whose onButtonClick takes no action, so the
 * button has no side effect from this class.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/** Dialog button callback (no-op) */
class PubFeedDismissListener implements MaxDialog.ButtonClickListener {

    final PubFeedActivity activity;

    PubFeedDismissListener(PubFeedActivity act) {
        this.activity = act;
    }

    @Override
    public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction which) {
        // Do nothing
    }
}
