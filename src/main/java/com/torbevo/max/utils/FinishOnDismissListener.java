/*
 * Finishes the activity given at construction once the dialog it is registered on is dismissed.
 */
package com.torbevo.max.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    FinishOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
