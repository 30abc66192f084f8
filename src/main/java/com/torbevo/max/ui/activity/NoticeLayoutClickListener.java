/*
 * Toggles the message switch when its surrounding row is clicked.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class NoticeLayoutClickListener implements View.OnClickListener{

	final SettingActivity activity;

	NoticeLayoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		// setChecked notifies the switch's OnCheckedChangeListener when the state changes.
		activity.messageSwitch.setChecked(!activity.messageSwitch.isChecked());
	}
}
