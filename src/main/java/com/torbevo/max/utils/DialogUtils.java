/*
 * Shows a one-button message dialog and hands the tap back through a small callback interface.
 */
package com.torbevo.max.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * A message with one OK button. It cannot be cancelled, so the listener always runs once.
     */
    public static void showAlert(Context context, String message, final OnConfirmListener listener) {
        // show() builds and displays the dialog, then returns at once; the listener runs later, on
        // the tap.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed, and the OK tap then only dismisses the
                        // dialog.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .show();
    }
}
