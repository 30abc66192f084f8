/*
 * Handles the request-code button of ResetPasswordActivity. Once the phone check passes, it either
 * shows the too-frequent toast while a code is outstanding or asks for a type 0 code.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class CheckCodeClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    CheckCodeClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When checkPhoneInvalid returns true, the click ends here and no request is made.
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
