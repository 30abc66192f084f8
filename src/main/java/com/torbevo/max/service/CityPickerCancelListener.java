/*
 * Closes the picker dialog without reporting a choice, so the selection callback is never invoked
 * on cancel.
 */
package com.torbevo.max.service;

import android.app.Dialog;
import android.view.View;

class CityPickerCancelListener implements View.OnClickListener {
    final CityPicker picker;
    final Dialog dialog;

    CityPickerCancelListener(CityPicker picker, Dialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
