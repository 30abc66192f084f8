package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

/**
 * Same guards as the SMS button, but this one opens the dialog whose item asks for a voice code.
 */
class AudioCodeClickListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    AudioCodeClickListener(FindPasswordActivity activity) {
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
            activity.showVoiceCodeDialog();
        }
    }
}
