/*
 * Handles the user-info reply after login. A successful reply passes the user to
 * UserSessionManager.saveUserAndNotify with true. An unsuccessful one shows the parsed error. The
 * loading dialog is dismissed in every case.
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

class UserInfoCallback implements Callback<UserInfoResponse> {
    final LoginActivity activity;
    UserInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> apiResponse, Retrofit requestInfo) {
        // When isSuccess() is false, the error is parsed from the response itself and not from an
        // exception.
        if (apiResponse.isSuccess()) {
            UserEntity user = apiResponse.body().getUser();
            UserSessionManager.getInstance(activity).saveUserAndNotify(user, true);
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, requestInfo).getError());
        }
        // The dismiss follows both branches, so the loading dialog closes whether or not the
        // request succeeded.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dismissLoadingDialog();
        // A thrown failure dismisses the dialog first, then shows the error from
        // ApiErrorHandler.fromThrowable.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
