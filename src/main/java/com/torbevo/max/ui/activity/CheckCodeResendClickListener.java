/*
 * Handles the audio resend entry. With a valid phone and no code outstanding, it opens the
 * audio-check dialog, whose choice then triggers the type 1 request. While codeSent is set, it
 * only shows the too-frequent toast.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class CheckCodeResendClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    CheckCodeResendClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPhoneInvalid()) {
            return;
        }


        if (activity.codeSent) {
            ToastUtils.showToast(R.string.toast_get_check_code_too_frequent);
        } else {
            activity.showAudioCheckDialog();
        }
    }
}
