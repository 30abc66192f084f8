package com.torbevo.max.ui.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * End of one image upload: its key goes to slot position, and the feed is published once every
 * image is up. The first failure ends the submit and offers a retry; later results are ignored.
 */
class ImageUploadCompletionHandler implements UpCompletionHandler {
    final ImageUploadActivity activity;
    final int position;

    ImageUploadCompletionHandler(ImageUploadActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // uploading is cleared by a failure, so results arriving after it do nothing.
        if (!activity.uploading) {
            return;
        }
        if (info.isOK()) {
            activity.imageKeys[position] = key;
            activity.uploadedCount++;
            if (activity.uploadedCount == activity.imageKeys.length) {
                activity.uploading = false;
                activity.publishFeed();
            }
        } else {
            activity.uploading = false;
            activity.submitting = false;
            activity.showUploadFailDialog();
        }
    }
}
