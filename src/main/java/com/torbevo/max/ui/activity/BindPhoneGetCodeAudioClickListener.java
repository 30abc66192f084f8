/*
 * Audio-code button click: when checkPhoneInvalid() returns false, a running cool-down
 * (phoneInvalid) gives a too-frequent toast; otherwise the audio confirmation dialog is shown
 * rather than requesting at once.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class BindPhoneGetCodeAudioClickListener implements View.OnClickListener {
    final BindPhoneNumberActivity activity;

    BindPhoneGetCodeAudioClickListener(BindPhoneNumberActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkPhoneInvalid()) {
            if (activity.phoneInvalid) {
                ToastUtils.showToast(R.string.toast_get_check_code_too_frequent);
            } else {
                activity.showAudioCodeDialog();
            }
        }
    }
}
