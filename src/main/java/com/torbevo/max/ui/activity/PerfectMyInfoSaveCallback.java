/*
 * Handles the response to saving the avatar and nickname. On success it copies both into the user
 * session, posts a user change, then opens the next setup screen and closes this one. Any error
 * only shows a toast, so the user stays here and can submit again.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PerfectMyInfoSaveCallback implements Callback<UserInfoResponse> {

    final PerfectMyInfoActivity activity;

    PerfectMyInfoSaveCallback(PerfectMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            UserEntity user = response.body().getUser();
            UserSessionManager.getInstance(activity.context).setAvatar(user.getAvatar());
            UserSessionManager.getInstance(activity.context).setNickname(user.getNickname());
            UserSessionManager.getInstance(activity.context).postUserChanged(true);
            // A user with no mobile number goes to phone binding first, and one with a number goes
            // straight to body data. Only null counts as missing, so an empty string also goes to
            // body data.
            Class<?> nextStep = user.getMobile() == null ? BindPhoneNumberActivity.class : BodyDataActivity.class;
            Intent nextPage = new Intent(activity, nextStep);
            activity.startActivity(nextPage);
            activity.finish();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
