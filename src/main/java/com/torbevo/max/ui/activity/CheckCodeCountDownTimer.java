/*
 * Drives the countdown after a check code is sent. Each tick disables and relabels the button for
 * the current verification type. The finish re-enables that button and clears codeSent, so
 * ResetPasswordActivity accepts another request. A verifyType of 1 selects the audio button, and
 * any other value selects the SMS button.
 */
package com.torbevo.max.ui.activity;

import android.os.CountDownTimer;

import com.torbevo.max.R;

class CheckCodeCountDownTimer extends CountDownTimer {
    final ResetPasswordActivity activity;

    CheckCodeCountDownTimer(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.verifyType == 1) {
            activity.checkByAudioView.setEnabled(false);
            // The label shows one second fewer than the whole seconds left: 5400 ms gives 5 - 1 =
            // 4.
            activity.checkByAudioView.setText(activity.getString(R.string.label_count_down_time, millisUntilFinished / 1000 - 1));
        } else {
            activity.checkBySmsView.setEnabled(false);
            activity.checkBySmsView.setText(activity.getString(R.string.label_count_down_time, millisUntilFinished / 1000 - 1));
        }
    }

    @Override
    public void onFinish() {
        activity.codeSent = false;

        if (activity.verifyType == 1) {
            activity.checkByAudioView.setEnabled(true);
            activity.checkByAudioView.setText(R.string.action_check_by_audio);
        } else {
            activity.checkBySmsView.setEnabled(true);
            activity.checkBySmsView.setText(activity.getString(R.string.action_get_check_code_again));
        }
    }
}
