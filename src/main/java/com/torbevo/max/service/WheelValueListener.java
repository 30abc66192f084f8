/*
 * Wheel listener that writes the district at the new wheel position into the picker's
 * selectedDistrict field.
 */
package com.torbevo.max.service;

import com.torbevo.max.ui.widget.wheel.WheelScrollListener;
import com.torbevo.max.ui.widget.wheel.WheelView;

/**
 * Stores the selected district when the attached wheel changes.
 */
class WheelValueListener implements WheelScrollListener {
    final CityPicker picker;

    WheelValueListener(CityPicker cityPicker) {
        this.picker = cityPicker;
    }

    @Override // com.torbevo.max.ui.widget.wheel.WheelScrollListener
    public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        // selectedCity must be a key in districtMap and newIndex must be within its array. With
        // ["a","b","c"], a newIndex of 2 selects "c".
        this.picker.selectedDistrict = this.picker.districtMap.get(this.picker.selectedCity)[newIndex];
    }
}
