/*
 * Dismisses its dialog on any click. The storage-denied dialog's dismiss listener then finishes
 * the activity.
 */
package com.torbevo.max.utils;

import android.content.DialogInterface;

final class StorageDeniedClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
