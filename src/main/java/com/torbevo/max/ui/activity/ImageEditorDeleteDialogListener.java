/*
 * Dialog listener that deletes the image at a fixed index from ImageEditorActivity's adapter and
 * then loads the first image.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 删除图片的回调
 */
class ImageEditorDeleteDialogListener implements MaxDialog.ButtonClickListener {

    final ImageEditorActivity activity;
    final int index;

    ImageEditorDeleteDialogListener(ImageEditorActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onButtonClick(@android.support.annotation.NonNull MaxDialog dialog,
            @android.support.annotation.NonNull MaxDialog.DialogAction which) {
        activity.adapter.getImages().remove(index);
        activity.adapter.notifyItemRemoved(index);
        // When one image remains, delete mode is turned off and the whole strip is redrawn.
        if (activity.adapter.getImages().size() == 1) {
            activity.adapter.setDeleteMode(false);
            activity.adapter.refresh();
        }
        // Removing index 0 sets the selected position to -1 before loadImageAt(0); e.g. deleting
        // the first of three leaves two with the selection at -1.
        if (index == 0) {
            activity.adapter.setSelectedPosition(-1);
        }
        activity.loadImageAt(0);
    }
}
