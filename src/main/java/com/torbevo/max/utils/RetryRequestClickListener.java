/*
 * Dismisses its dialog on any click, which lets the retry dismiss listener make the permission
 * request.
 */
package com.torbevo.max.utils;

import android.content.DialogInterface;

final class RetryRequestClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
