/*
 * Keeps ResetPasswordActivity's form state in step with its phone, check code and password inputs.
 * It rereads all three inputs on every change rather than using the changed text, so one instance
 * can serve any of the fields.
 */
package com.torbevo.max.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ResetPasswordTextWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    ResetPasswordTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = activity.phoneInput.getText().toString();
        String checkCode = activity.checkCodeInput.getText().toString();
        String password = activity.passwordInput.getText().toString();

        // The finish button is enabled only when none of the three values is empty; clearing any
        // one of them disables it again.
        activity.finishButton.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode) && !TextUtils.isEmpty(password));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each input is marked selected while it holds text, whichever field triggered the change.
        activity.phoneInput.setSelected(!TextUtils.isEmpty(activity.phoneInput.getText().toString()));
        activity.checkCodeInput.setSelected(!TextUtils.isEmpty(activity.checkCodeInput.getText().toString()));
        activity.passwordInput.setSelected(!TextUtils.isEmpty(activity.passwordInput.getText().toString()));
    }
}
