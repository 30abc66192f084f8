/*
 * Dismisses its dialog on a click. Dismissing is what lets that dialog's dismiss listener run.
 */
package com.torbevo.max.utils;

import android.content.DialogInterface;

final class FirstRequestClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
