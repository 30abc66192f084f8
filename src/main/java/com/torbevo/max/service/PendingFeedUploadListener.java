/*
 * Forwards the keys of a finished image upload to PubPendingFeedService.publishWithUrls. Upload
 * failures and progress reports are ignored, so a failed upload publishes nothing.
 */
package com.torbevo.max.service;

import com.torbevo.max.utils.ImageUploader;

class PendingFeedUploadListener implements ImageUploader.FileUploadListener {
    final PubPendingFeedService service;

    PendingFeedUploadListener(PubPendingFeedService pubPendingFeedService) {
        service = pubPendingFeedService;
    }

    @Override
    public void onSuccess(String[] keys) {
        service.publishWithUrls(keys);
    }

    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public void onProgress(double percent) {

    }
}
