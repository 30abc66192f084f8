/*
 * Handles the response to a request for a registration check code. sendingCode is cleared on every
 * outcome; on success it stores the returned code ID and delivery type, starts the resend
 * countdown and marks the code as sent, and on error it shows a toast or, for HTTP 409 (Conflict),
 * the already-registered dialog.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.response.CheckMobileResponse;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RegisterCheckCodeCallback implements Callback<CheckMobileResponse> {

	final RegisterActivity activity;
	/**
	 * Delivery type the request was made with; copied into activity.verifyType on success, where
	 * RegisterCountDownTimer uses it to pick which button counts down.
	 */
	final int checkType;

	RegisterCheckCodeCallback(RegisterActivity act, int type) {
		this.activity = act;
		this.checkType = type;
	}

	@Override
	public void onResponse(Response<CheckMobileResponse> response, Retrofit requestInfo) {
		activity.sendingCode = false;
		if (response.isSuccess()) {
			// 1: check code delivered by voice call
			if (checkType == 1) {
				ToastUtils.showToast(R.string.toast_check_mobile_by_audio);
			}
			CheckMobileResponse data = response.body();
			activity.checkCodeToken = data.getCodeId();
			activity.verifyType = checkType;
			activity.countDownTimer.start();
			// codeSent stays true until the timer's onFinish clears it, and the send and resend
			// handlers refuse new requests while it is set.
			activity.codeSent = true;
		} else {
			ErrorResponse data = ApiErrorHandler.parseError(response, requestInfo);
			if (response.code() == 409) {
				activity.showAlreadyRegisteredDialog();
			} else {
				ToastUtils.showToast(data.getError());
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {
		activity.sendingCode = false;
		ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
	}
}
