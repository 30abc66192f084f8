/*
 * On any change of the compound button, refreshes the switch colour and then saves the privacy
 * setting through UpdateMyInfoActivity, without using the new checked value.
 */
package com.torbevo.max.ui.activity;

import android.widget.CompoundButton;

class UpdateInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final UpdateMyInfoActivity activity ;

    UpdateInfoCheckedListener(UpdateMyInfoActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateSwitchColor();
        activity.savePrivacySetting();
    }
}
