/*
 * Text watcher for the bind-phone form that ignores its callback arguments and rereads all three
 * fields on each change.
 */
package com.torbevo.max.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BindPhoneTextWatcher implements TextWatcher {
    final BindPhoneNumberActivity activity;

    BindPhoneTextWatcher(BindPhoneNumberActivity a) {
        activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = activity.phoneInput.getText().toString();
        String checkCode = activity.checkCodeInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        // Next is enabled only when phone, code and password are all non-empty; e.g. clearing just
        // the password disables it again.
        activity.nextButton.setEnabled((!TextUtils.isEmpty(phone))
                && (!TextUtils.isEmpty(checkCode))
                && (!TextUtils.isEmpty(password)));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // After the edit is applied, each field is marked selected while it holds text, matching
        // the non-empty checks above.
        activity.phoneInput.setSelected(!TextUtils.isEmpty(activity.phoneInput.getText().toString()));
        activity.checkCodeInput.setSelected(!TextUtils.isEmpty(activity.checkCodeInput.getText().toString()));
        activity.passwordInput.setSelected(!TextUtils.isEmpty(activity.passwordInput.getText().toString()));
    }
}
