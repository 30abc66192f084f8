package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class RegisterUserInfoCallback implements b.e<UserInfoResponse> {

	final RegisterActivity activity;

	RegisterUserInfoCallback(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void a(b.y<UserInfoResponse> response, b.z requestInfo) {
		if (response.e()) {
			// The user is saved to the session before the next screen opens, so that screen can
			// read it.
			UserEntity user = response.f().getUser();
			UserSessionManager.getInstance(activity.context).saveUser(user);
			Intent intent = new Intent(activity, PerfectMyInfoActivity.class);
			activity.startActivity(intent);
			// Registration closes so Back does not return to it.
			activity.finish();
		} else {
			ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
		}
	}

	@Override
	public void a(Throwable error) {
		ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
	}
}
