package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * The save item downloads the long-pressed image; the saved file is written when the download's
 * SaveImageEvent arrives.
 */
class SaveImageItemListener implements MaxDialog.DialogItemCallback {
    final PreviewFeedImageActivity activity;
    final String imageUrl;

    SaveImageItemListener(PreviewFeedImageActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        activity.openImage(imageUrl);
    }
}
