/*
 * Handles the user-info response after binding a phone. On success the returned user is saved
 * through UserSessionManager, the body-data screen is opened and this activity finishes; HTTP
 * errors and failures only show a toast and leave the user on the form.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class BindPhoneUserInfoCallback implements Callback<UserInfoResponse> {
    final BindPhoneNumberActivity activity;

    BindPhoneUserInfoCallback(BindPhoneNumberActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            UserEntity userEntity = response.body().getUser();
            UserSessionManager sessionManager = UserSessionManager.getInstance(activity.activityContext);
            sessionManager.updateUser(userEntity);
            // 填写身体数据
            Intent intent = new Intent(activity, BodyDataActivity.class);
            activity.startActivity(intent);
            // finish() takes the bind screen off the back stack, so back from the body-data screen
            // does not return here.
            activity.finish();
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failures carry no response, so the message is built from the throwable.
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(t);
        ToastUtils.showToast(errorResponse.getError());
    }
}
