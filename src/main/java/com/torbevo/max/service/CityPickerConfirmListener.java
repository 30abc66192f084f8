/*
 * Handles the OK button: it dismisses the dialog, then passes the picker's current province, city
 * and district fields, as the wheels last set them, to the caller's listener.
 */
package com.torbevo.max.service;

import android.app.Dialog;
import android.view.View;

class CityPickerConfirmListener implements View.OnClickListener {
    final CityPicker picker;
    final Dialog dialog;
    final CityPicker.OnCitySelectedListener listener;

    CityPickerConfirmListener(CityPicker picker, Dialog dialog, CityPicker.OnCitySelectedListener listener) {
        this.picker = picker;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onCitySelected(picker.selectedProvince, picker.selectedCity, picker.selectedDistrict);
    }
}
