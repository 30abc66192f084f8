/*
 * Any checked change on the attached button, on or off, makes the dialog recolor its switch
 * through updateSwitchColor, and the new state is not passed on.
 */
package com.torbevo.max.ui.activity;

import android.widget.CompoundButton;

class PerfectBodyInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PerfectBodyInfoDialogActivity activity;

    PerfectBodyInfoCheckedListener(PerfectBodyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.updateSwitchColor();
    }
}
