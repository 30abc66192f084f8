package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Signs in with the user returned for the new password and closes the screen. The loading dialog
 * ends on every outcome; on an error the input is kept.
 */
class FindPasswordResetCallback implements Callback<UserInfoResponse> {
    final FindPasswordActivity activity;

    FindPasswordResetCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        activity.dismissLoadingDialog();
        if (response.isSuccess()) {
            UserSessionManager.getInstance(activity).saveUserAndNotify(response.body().getUser(), true);
            activity.finish();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
