/*
 * Watches both login fields. On each change it enables the login button only when both fields hold
 * text. Afterwards it marks each field selected when it is non-empty.
 */
package com.torbevo.max.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher{
    final LoginActivity activity;
    LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String mobileString = activity.phoneInput.getText().toString();
        String passwordString = activity.passwordInput.getText().toString();
        // The changed text s is ignored and both inputs are read fresh, so the result is the same
        // whichever field fired the event.
        activity.loginButton.setEnabled(!TextUtils.isEmpty(mobileString) && !TextUtils.isEmpty(passwordString));
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phoneInput.setSelected(!TextUtils.isEmpty(activity.phoneInput.getText().toString()));
        activity.passwordInput.setSelected(!TextUtils.isEmpty(activity.passwordInput.getText().toString()));
    }
}
