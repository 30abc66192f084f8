/*
 * Dialog button callback that closes the CropAvatarActivity it was built with, whatever action
 * fires; the dialog and action arguments are ignored.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class CropAvatarDialogCloser implements MaxDialog.ButtonCallback
{
  final CropAvatarActivity activity;

  CropAvatarDialogCloser(CropAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(@NonNull MaxDialog dialog,
                @NonNull MaxDialog.DialogAction action) {
    activity.finish();
  }
}
