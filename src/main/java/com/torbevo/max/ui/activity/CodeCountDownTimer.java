package com.torbevo.max.ui.activity;

import android.os.CountDownTimer;

import com.torbevo.max.R;

/**
 * Counts down on the get-code button while a code is pending; at the end both code buttons can
 * ask again.
 */
class CodeCountDownTimer extends CountDownTimer {
    final FindPasswordActivity activity;

    CodeCountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeView.setEnabled(false);
        activity.getCodeView.setText(activity.getString(R.string.label_count_down_time, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.codeRequested = false;
        activity.getCodeView.setEnabled(true);
        activity.getCodeView.setText(activity.getString(R.string.action_get_check_code_again));
    }
}
