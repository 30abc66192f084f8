/*
 * Receives the avatar upload result for PerfectMyInfoActivity. Success keeps the first URL as
 * avatarUrl, deletes the local cropped file and shows the uploaded image and a toast. Failure sets
 * uploadState to 2, which the submit check reports as a failed upload.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.utils.CacheCleaner;
import com.torbevo.max.utils.ImageUploader;
import com.squareup.picasso.Picasso;

import java.io.File;

class PerfectMyInfoUploadCallback implements ImageUploader.FileUploadListener {

    final PerfectMyInfoActivity activity;

    PerfectMyInfoUploadCallback(PerfectMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(double progress) {
        // ignore this
    }

    @Override
    public void onSuccess(String[] urls) {
        activity.avatarUrl = urls[0];
        if (activity.croppedAvatarPath != null) {
            CacheCleaner.deleteRecursively(new File(activity.croppedAvatarPath));
        }
        // fit and centerCrop scale the image to the avatar view's bounds, with the logo drawable
        // shown while loading and on error.
        Picasso.with(activity.context).load(activity.avatarUrl).placeholder(R.drawable.login_logo_2)
                .error(R.drawable.login_logo_2).fit().centerCrop().into(activity.avatarView);
        activity.showUploadSuccessToast();
    }

    @Override
    public void onFailure(String errMsg) {
        activity.uploadState = 2;
    }
}
