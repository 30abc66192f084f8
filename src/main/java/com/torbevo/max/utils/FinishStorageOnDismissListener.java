/*
 * Finishes the activity given at construction once the dialog it is registered on is dismissed. It
 * is the dismiss listener of the storage-denied dialog.
 */
package com.torbevo.max.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishStorageOnDismissListener implements DialogInterface.OnDismissListener {
    final Activity activity;

    FinishStorageOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
