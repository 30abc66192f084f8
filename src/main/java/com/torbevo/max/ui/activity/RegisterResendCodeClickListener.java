/*
 * Resend handler: once the phone number passes validation, it shows a too-frequent toast while a
 * code is still counting down, and otherwise opens the audio check dialog.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class RegisterResendCodeClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterResendCodeClickListener(RegisterActivity act) {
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
			activity.showAudioCheckDialog();
		}
	}
}
