/*
 * Wheel listener that calls CityPicker.updateCityWheel with the activity it holds whenever the
 * wheel it is attached to changes.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.ui.widget.wheel.WheelScrollListener;
import com.torbevo.max.ui.widget.wheel.WheelView;

/**
 * Updates the city wheel when the attached wheel changes.
 */
class WheelFirstListener implements WheelScrollListener {
    final CityPicker picker;
    final Activity activity;

    WheelFirstListener(CityPicker cityPicker, Activity activity) {
        this.picker = cityPicker;
        this.activity = activity;
    }

    @Override // com.torbevo.max.ui.widget.wheel.WheelScrollListener
    public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        // The old and new indices are ignored. The picker works out the new state from its own
        // fields.
        this.picker.updateCityWheel(this.activity);
    }
}
