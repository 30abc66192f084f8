/*
 * Saves the image whose text was given at construction when an item in the MaxDialog is chosen.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class ImageDialogConfirmListener implements MaxDialog.DialogItemCallback {
    final PreviewImageActivity activity;
    final String text;

    ImageDialogConfirmListener(PreviewImageActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View view, int position, CharSequence text) {
        // this.text is the value captured at construction; the same-named parameter, the position
        // and the dialog are all ignored.
        activity.saveImage(this.text);
    }
}
