package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Saves the fetched user, or reports the error, and always ends the loading dialog.
 */
class UserInfoCallback implements b.e<UserInfoResponse> {
    final LoginActivity activity;
    UserInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<UserInfoResponse> apiResponse, b.z requestInfo) {
        // When e() is false, the error is parsed from the response itself and not from an
        // exception.
        if (apiResponse.e()) {
            UserEntity user = apiResponse.f().getUser();
            UserSessionManager.getInstance(activity).saveUserAndNotify(user, true);
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, requestInfo).getError());
        }
        // This runs on both branches, so the loading dialog never outlives the response.
        activity.dismissLoadingDialog();
    }

    @Override
    public void a(Throwable t) {
        // The dialog is dismissed before the toast, matching the other path.
        activity.dismissLoadingDialog();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
