/*
 * Handles the message switch in settings by sending its state as 1 or 0 to updateNotifySetting and
 * refreshing the switch's tint.
 */
package com.torbevo.max.ui.activity;

import android.widget.CompoundButton;

class MessageSwitchListener implements CompoundButton.OnCheckedChangeListener{

	final SettingActivity activity;

	MessageSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Checked maps to 1 and unchecked to 0, the value NotifySettingCallback compares with 1.
		activity.updateNotifySetting(isChecked ? 1 : 0);
		activity.updateSwitchTint();
	}
}
