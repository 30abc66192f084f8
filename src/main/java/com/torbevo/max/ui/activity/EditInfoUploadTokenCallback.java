/*
 * Handles the reply to the avatar upload-token request made by EditMyInfoActivity. Its success
 * path writes uploadKey and uploadToken on the activity and only then calls uploadAvatarFile,
 * which reads those fields. Every other path ends the loading dialog itself.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.ImageUploadOption;
import com.torbevo.max.model.response.ImageUploadResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Takes the first upload key and token, then uploads the new avatar file with them. Without a
 * token the loading dialog ends and an error is shown.
 */
class EditInfoUploadTokenCallback implements Callback<ImageUploadResponse> {
    final EditMyInfoActivity activity;

    EditInfoUploadTokenCallback(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ImageUploadResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            // A missing body and a missing list are treated alike: both fall to the empty branch
            // below.
            List<ImageUploadOption> options = response.body() != null ? response.body().getImageUploadOptions() : null;
            if (options != null && options.size() > 0) {
                // Only the first option is used, and any further ones are ignored.
                activity.uploadKey = options.get(0).getKey();
                activity.uploadToken = options.get(0).getToken();
                activity.uploadAvatarFile();
            } else {
                activity.dismissLoadingDialog();
                ToastUtils.show("图片上传失败");
            }
        } else {
            activity.dismissLoadingDialog();
            // An HTTP error shows the message ApiErrorHandler parses from the response, while a
            // network failure uses the one built from the throwable.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
