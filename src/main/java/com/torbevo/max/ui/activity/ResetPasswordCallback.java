/*
 * Handles the reset-password response. Success saves the returned user through UserSessionManager
 * with its notify flag set and closes ResetPasswordActivity. An error body or a network failure is
 * shown as a toast and leaves the screen open for another try.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ResetPasswordCallback implements Callback<UserInfoResponse> {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            UserEntity user = response.body().getUser();

            // The user is saved before finish is called, so the session already holds it when the
            // activity closes.
            UserSessionManager.getInstance(activity.context).saveUserAndNotify(user, true);
            activity.finish();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
