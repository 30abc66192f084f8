package com.torbevo.max.ui.widget.wheel;

/**
 * Hears a wheel's current item change, whether the user turned it or code set it.
 */
public interface WheelScrollListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
