package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import b.e;
import b.y;
import b.z;

/**
 * After binding succeeds, stores the user and moves on to the body data screen.
 */
class BindPhoneUserInfoCallback implements e<UserInfoResponse> {
    final BindPhoneNumberActivity activity;

    BindPhoneUserInfoCallback(BindPhoneNumberActivity a) {
        activity = a;
    }

    @Override
    public void a(y<UserInfoResponse> response, z requestInfo) {
        if (response.e()) {
            UserEntity userEntity = response.f().getUser();
            UserSessionManager sessionManager = UserSessionManager.getInstance(activity.activityContext);
            // Session is updated before the next screen starts, so it sees the bound user.
            sessionManager.updateUser(userEntity);
            // 填写身体数据
            Intent intent = new Intent(activity, BodyDataActivity.class);
            activity.startActivity(intent);
            // Finished so back does not return to the binding screen.
            activity.finish();
        } else {
            // On failure the user stays here and sees the error.
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
    }

    @Override
    public void a(Throwable t) {
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(t);
        ToastUtils.showToast(errorResponse.getError());
    }
}
