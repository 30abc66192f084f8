package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ImageUploadResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Keeps one upload key and token per image, then starts the image uploads. Any failure ends the
 * submit and offers a retry.
 */
class UploadTokenCallback implements Callback<ImageUploadResponse> {
    final ImageUploadActivity activity;

    UploadTokenCallback(ImageUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ImageUploadResponse> response, Retrofit requestInfo) {
        if (response.isSuccess() && response.body() != null && response.body().getImageUploadOptions() != null
                && response.body().getImageUploadOptions().size() >= activity.imageAdapter.getImages().size()) {
            activity.uploadOptions = response.body().getImageUploadOptions();
            activity.uploadImages();
        } else {
            if (!response.isSuccess()) {
                ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
            }
            activity.submitting = false;
            activity.showUploadFailDialog();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.submitting = false;
        activity.showUploadFailDialog();
    }
}
