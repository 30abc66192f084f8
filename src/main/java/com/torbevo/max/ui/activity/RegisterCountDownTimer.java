/*
 * Drives the resend countdown on RegisterActivity: each tick disables the button matching
 * verifyType and shows the remaining seconds, and when time runs out that button is re-enabled,
 * its label restored and codeSent cleared.
 */
package com.torbevo.max.ui.activity;

import android.os.CountDownTimer;

import com.torbevo.max.R;

class RegisterCountDownTimer extends CountDownTimer {

	final RegisterActivity activity;

	RegisterCountDownTimer(RegisterActivity act, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = act;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// verifyType 1 counts down on the audio button; every other value uses the SMS button.
		if (activity.verifyType == 1) {
			activity.checkByAudioView.setEnabled(false);
			activity.checkByAudioView.setText(
					activity.getString(R.string.label_count_down_time, (millisUntilFinished / 1000) - 1));
		} else {
			activity.checkBySmsView.setEnabled(false);
			activity.checkBySmsView.setText(
					activity.getString(R.string.label_count_down_time, (millisUntilFinished / 1000) - 1));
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
