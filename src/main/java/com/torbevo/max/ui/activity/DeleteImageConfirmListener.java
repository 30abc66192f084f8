package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * Removes the image at the position captured when the dialog was built, from the list and from
 * the shared edit results.
 */
class DeleteImageConfirmListener implements MaxDialog.ButtonClickListener {
    final ImageUploadActivity activity;
    final int position;

    DeleteImageConfirmListener(ImageUploadActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction which) {
        activity.imageAdapter.getImages().remove(position);
        activity.imageAdapter.notifyDataSetChanged();
        FeedDraftManager.getInstance().setImageEditResults(activity.imageAdapter.getImages());
        dialog.dismiss();
    }
}
