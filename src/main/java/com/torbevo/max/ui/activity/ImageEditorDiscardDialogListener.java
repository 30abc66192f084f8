/*
 * Dialog listener that discards image edits: the draft's edit results in FeedDraftManager are
 * cleared, then ImageEditorActivity finishes.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 放弃编辑后的回调
 */
class ImageEditorDiscardDialogListener implements MaxDialog.ButtonClickListener {

    final ImageEditorActivity activity;

    ImageEditorDiscardDialogListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(@android.support.annotation.NonNull MaxDialog dialog,
            @android.support.annotation.NonNull MaxDialog.DialogAction which) {
        // Clearing comes first, so the singleton holds no edit results from this page once it
        // closes.
        FeedDraftManager.getInstance().clearImageEditResults();
        activity.finish();
    }
}
