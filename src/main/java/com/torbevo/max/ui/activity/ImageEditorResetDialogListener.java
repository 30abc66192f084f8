/*
 * Dialog listener that takes the image strip of ImageEditorActivity out of delete mode.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 图片编辑重置
 */
class ImageEditorResetDialogListener implements MaxDialog.ButtonClickListener {

    final ImageEditorActivity activity;

    ImageEditorResetDialogListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(@android.support.annotation.NonNull MaxDialog dialog,
            @android.support.annotation.NonNull MaxDialog.DialogAction which) {
        // 退出编辑状态
        activity.adapter.setDeleteMode(false);
        // refresh redraws every row so the strip shows the mode just set.
        activity.adapter.refresh();
    }
}
