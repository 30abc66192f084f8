package com.torbevo.max.ui.activity;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * Reports the share sent of the image at position; the dialog shows the average of all images.
 */
class ImageUploadProgressHandler implements UpProgressHandler {
    final ImageUploadActivity activity;
    final int position;

    ImageUploadProgressHandler(ImageUploadActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void progress(String key, double percent) {
        activity.uploadProgress.setProgress(activity.updateProgress(position, percent));
    }
}
