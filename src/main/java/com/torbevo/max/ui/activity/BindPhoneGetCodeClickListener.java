/*
 * SMS code button click: proceeds only when checkPhoneInvalid() returns false; during the
 * cool-down set by a successful request it toasts too-frequent, otherwise it requests a code in
 * mode 0 directly.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class BindPhoneGetCodeClickListener implements View.OnClickListener {
    final BindPhoneNumberActivity activity;

    BindPhoneGetCodeClickListener(BindPhoneNumberActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkPhoneInvalid()) {
            if (activity.phoneInvalid) {
                ToastUtils.showToast(R.string.toast_get_check_code_too_frequent);
            } else {
                activity.requestCheckCode(0);
            }
        }
    }
}
