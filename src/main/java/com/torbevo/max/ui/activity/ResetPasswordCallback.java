package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class ResetPasswordCallback implements b.e<UserInfoResponse> {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<UserInfoResponse> response, b.z requestInfo) {
        if (response.e()) {
            UserEntity user = response.f().getUser();

            // The user is saved before finish(), so the session is in place when this screen
            // closes.
            UserSessionManager.getInstance(activity.context).saveUserAndNotify(user, true);
            activity.finish();
        } else {
            // On failure the screen stays open with its input kept, and only a toast appears.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable error) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
