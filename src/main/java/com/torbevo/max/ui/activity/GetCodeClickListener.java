package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

/**
 * Asks for an SMS code once the mobile number is valid. While a code is pending, taps only toast.
 */
class GetCodeClickListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    GetCodeClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isMobileInvalid()) {
            activity.showMobileIllegalDialog();
            return;
        }
        if (activity.codeRequested) {
            ToastUtils.showToast(R.string.toast_get_check_code_too_frequent);
        } else {
            activity.requestCheckCode();
        }
    }
}
