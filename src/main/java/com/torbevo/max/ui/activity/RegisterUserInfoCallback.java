/*
 * Handles the user profile response during registration. On success it saves the user through
 * UserSessionManager, opens PerfectMyInfoActivity and finishes RegisterActivity; on an error
 * response or network failure it only shows a toast and the user stays on the registration screen.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RegisterUserInfoCallback implements Callback<UserInfoResponse> {

	final RegisterActivity activity;

	RegisterUserInfoCallback(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
		if (response.isSuccess()) {
			UserEntity user = response.body().getUser();
			// The user is saved before startActivity, so the session already holds this user when
			// the next screen is created.
			UserSessionManager.getInstance(activity.context).saveUser(user);
			Intent intent = new Intent(activity, PerfectMyInfoActivity.class);
			activity.startActivity(intent);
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
