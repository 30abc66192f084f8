/*
 * Wheel listener that calls CityPicker.updateDistrictWheel with the stored activity whenever the
 * wheel it is attached to changes.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.ui.widget.wheel.WheelScrollListener;
import com.torbevo.max.ui.widget.wheel.WheelView;

/**
 * Updates the district wheel when the attached wheel changes.
 */
class WheelSecondListener implements WheelScrollListener {
    final CityPicker picker;
    final Activity activity;

    WheelSecondListener(CityPicker cityPicker, Activity activity) {
        this.picker = cityPicker;
        this.activity = activity;
    }

    @Override // com.torbevo.max.ui.widget.wheel.WheelScrollListener
    public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        // Both indices are unused. The picker reads the current selection itself when it rebuilds
        // the district wheel.
        this.picker.updateDistrictWheel(this.activity);
    }
}
