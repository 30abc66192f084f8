/*
 * Dismisses the dialog it is attached to whenever a button is pressed, no matter which button was
 * clicked.
 */
package com.torbevo.max.utils;

import android.content.DialogInterface;

final class CameraDeniedClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
