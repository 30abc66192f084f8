/*
 * Text watcher for the registration inputs that keeps the next button's enabled state and each
 * input's selected state in step with what the fields contain.
 */
package com.torbevo.max.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RegisterInputWatcher implements TextWatcher {

	final RegisterActivity activity;

	RegisterInputWatcher(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// All three fields are read on every change instead of using s, so the same watcher gives
		// the same result whichever input it is attached to.
		String phone = activity.phoneInput.getText().toString();
		String checkCode = activity.checkCodeInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		// Next is enabled only while phone, check code and password are all non-empty; clearing
		// any one disables it again.
		activity.nextButton.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode)
				&& !TextUtils.isEmpty(password));
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Each input's selected state is set to whether it currently holds text, recomputed for
		// all three after every edit.
		activity.phoneInput.setSelected(!TextUtils.isEmpty(activity.phoneInput.getText().toString()));
		activity.checkCodeInput.setSelected(!TextUtils.isEmpty(activity.checkCodeInput.getText().toString()));
		activity.passwordInput.setSelected(!TextUtils.isEmpty(activity.passwordInput.getText().toString()));
	}
}
