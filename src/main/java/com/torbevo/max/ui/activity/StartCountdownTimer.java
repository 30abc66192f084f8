/*
 * Counts down on the start screen and moves on through navigateNext when time runs out.
 */
package com.torbevo.max.ui.activity;

import android.os.CountDownTimer;

class StartCountdownTimer extends CountDownTimer{

	final StartActivity activity;

	StartCountdownTimer(StartActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	/**
	 * Ticks are ignored; only the end of the countdown has an effect.
	 */
	@Override public void onTick(long millisUntilFinished) {

	}

	@Override public void onFinish() {
		activity.navigateNext();
	}
}
