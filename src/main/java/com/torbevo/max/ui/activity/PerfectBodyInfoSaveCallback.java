/*
 * Handles the response to saving body info from the dialog. submitting is cleared on every outcome
 * so another submit can be made. On success the returned user's body data goes to the user session
 * and the dialog closes. An error only toasts, keeping the dialog open for another try.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PerfectBodyInfoSaveCallback implements Callback<UserInfoResponse> {

    final PerfectBodyInfoDialogActivity activity;

    PerfectBodyInfoSaveCallback(PerfectBodyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        // Cleared before the outcome is checked, so both the success and the error branch leave it
        // false.
        activity.submitting = false;
        if (response.isSuccess()) {
            UserEntity user = response.body().getUser();
            UserSessionManager.getInstance(activity.context).updateBodyDataAndNotify(user);
            activity.finish();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.submitting = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
