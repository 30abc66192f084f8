/*
 * Checks the login form before submitting it. The phone must be exactly 11 characters and the
 * password at least 6. Otherwise a toast names the first rule that fails.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneString = activity.phoneInput.getText().toString();
        String passwordString = activity.passwordInput.getText().toString();
        // The phone is checked first. A 10-character phone shows the mobile error even when the
        // password is also too short, and "abc12" fails only once the phone is valid.
        if (phoneString.length() != 11) {
            ToastUtils.showToast(R.string.toast_error_mobile_illegal);
        } else if (passwordString.length() < 6) {
            ToastUtils.showToast(R.string.toast_error_password_too_short);
        } else {
            // Only when both checks pass does doLogin receive the raw phone and password strings.
            activity.doLogin(phoneString, passwordString);
        }
    }
}
