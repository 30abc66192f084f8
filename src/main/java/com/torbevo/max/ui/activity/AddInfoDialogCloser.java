/*
 * Dialog button callback that closes the AddInfoActivity it was built with, whatever button action
 * fires; the dialog and action arguments are ignored.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class AddInfoDialogCloser
    implements MaxDialog.ButtonCallback
{

    final AddInfoActivity activity;

    AddInfoDialogCloser(AddInfoActivity addInfoactivity)
    {
        activity = addInfoactivity;
    }

    @Override
    public void onClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction action)
    {
        activity.finish();
    }
}
