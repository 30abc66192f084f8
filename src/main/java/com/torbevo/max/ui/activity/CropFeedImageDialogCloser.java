/*
 * Dialog button callback that closes the CropFeedImageActivity it was built with, whatever action
 * fires; the dialog and action arguments are ignored.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class CropFeedImageDialogCloser implements MaxDialog.ButtonCallback
{
  final CropFeedImageActivity activity;

  CropFeedImageDialogCloser(CropFeedImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction action) {
    activity.finish();
  }
}
