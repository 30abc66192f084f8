/*
 * Any toggle change on the body-data screen, checked or not, just recolors the toggles through
 * updateToggleColor; isChecked is not used.
 */
package com.torbevo.max.ui.activity;

import android.widget.CompoundButton;

class BodyDataCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BodyDataActivity activity;

    BodyDataCheckedChangeListener(BodyDataActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateToggleColor();
    }
}
