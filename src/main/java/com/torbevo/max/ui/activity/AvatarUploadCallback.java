/*
 * Handles the result of an avatar image upload for UpdateMyInfoActivity. On success it deletes the
 * local file at filePath and passes the first returned URL to the activity. A failure shows the
 * error message as a toast. Progress reports are ignored.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.CacheCleaner;
import com.torbevo.max.utils.ImageUploader;
import com.torbevo.max.utils.ToastUtils;

import java.io.File;

class AvatarUploadCallback implements ImageUploader.FileUploadListener {

    final UpdateMyInfoActivity activity ;
    final String filePath ;

    AvatarUploadCallback(UpdateMyInfoActivity activity, String filePath) {
        this.activity = activity ;
        this.filePath = filePath ;
    }

    @Override
    public void onProgress(double progress) {

    }

    @Override
    public void onSuccess(String[] urls) {
        CacheCleaner.deleteRecursively(new File(filePath));
        // Only urls[0] is used, so an empty array would throw here.
        activity.updateAvatar(urls[0]);
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }
}
