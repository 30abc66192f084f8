/*
 * Cool-down timer for the bind-phone screen. While it runs, the button for the current codeType (1
 * is audio, anything else SMS) stays disabled and shows the seconds left; onFinish re-enables it,
 * restores its label and clears phoneInvalid so a new code can be requested.
 */
package com.torbevo.max.ui.activity;

import android.os.CountDownTimer;

import com.torbevo.max.R;

class BindPhoneCountDownTimer extends CountDownTimer {
    final BindPhoneNumberActivity activity;

    BindPhoneCountDownTimer(BindPhoneNumberActivity a, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = a;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.codeType == 1) {
            activity.checkByAudioView.setEnabled(false);
            // The shown count is whole seconds minus one: e.g. 59,800 ms left gives 59 - 1 = 58.
            activity.checkByAudioView.setText(activity.getString(R.string.label_count_down_time, millisUntilFinished / 1000 - 1));
        } else {
            activity.checkBySmsView.setEnabled(false);
            activity.checkBySmsView.setText(activity.getString(R.string.label_count_down_time, millisUntilFinished / 1000 - 1));
        }
    }

    @Override
    public void onFinish() {
        activity.phoneInvalid = false;
        if (activity.codeType == 1) {
            activity.checkByAudioView.setEnabled(true);
            activity.checkByAudioView.setText(R.string.action_check_by_audio);
        } else {
            activity.checkBySmsView.setEnabled(true);
            activity.checkBySmsView.setText(activity.getString(R.string.action_get_check_code_again));
        }
    }
}
