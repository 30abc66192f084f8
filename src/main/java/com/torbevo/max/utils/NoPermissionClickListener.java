/*
 * Dismisses its dialog on any button click. It is the confirm action of the no-permissions dialog.
 */
package com.torbevo.max.utils;

import android.content.DialogInterface;

final class NoPermissionClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
