/*
 * Follows one image upload for an image grid, identified by imageKey. Progress and success update
 * the matching PubImageEntity and redraw its cell, while failure shows the message and hands the
 * key back to the adapter.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.PubImageEntity;
import com.torbevo.max.utils.ImageUploader;
import com.torbevo.max.utils.ToastUtils;

class ImageUploadCallback implements ImageUploader.FileUploadListener {

    final String imageKey;
    final ImageGridAdapter adapter;

    ImageUploadCallback(ImageGridAdapter adapter, String imageKey) {
        this.adapter = adapter;
        this.imageKey = imageKey;
    }

    @Override
    public void onSuccess(String[] urls) {

        // The image is looked up by key on each callback rather than held, so an image removed in
        // the meantime is simply skipped.
        PubImageEntity image = adapter.findImage(imageKey);
        if (image != null) {
            image.setUploadPercent(100);
            image.setUploading(false);
            // Only the first returned URL is stored.
            image.setImageUrl(urls[0]);
            int position = adapter.indexOfImage(imageKey);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        adapter.onImageUploadFailed(imageKey);
    }

    @Override
    public void onProgress(double currentProgress) {

        PubImageEntity image = adapter.findImage(imageKey);
        if (image != null) {
            // Progress is treated as a fraction of 1; e.g. 0.456 becomes 45 percent, truncated by
            // intValue.
            image.setUploadPercent(Double.valueOf(
                    100.0 * currentProgress).intValue());
            int position = adapter.indexOfImage(imageKey);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
