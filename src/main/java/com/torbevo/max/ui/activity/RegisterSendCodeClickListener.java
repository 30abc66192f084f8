/*
 * Send-code handler: once the phone number passes validation, it requests a check code with type
 * 0, unless a previous code is still counting down, which shows a too-frequent toast.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class RegisterSendCodeClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSendCodeClickListener(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkPhoneInvalid()) {
			return;
		}
		if (activity.codeSent) {
			ToastUtils.showToast(R.string.toast_get_check_code_too_frequent);
		} else {
			activity.requestCheckCode(0);
		}
	}
}
