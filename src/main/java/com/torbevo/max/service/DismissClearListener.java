package com.torbevo.max.service;

import android.content.DialogInterface;

/**
 * Clears the picker's static reference when the dialog is dismissed.
 */
class DismissClearListener implements DialogInterface.OnDismissListener {
    /**
     * Stored but never read here; onDismiss only touches the static field.
     */
    final CityPicker picker;

    DismissClearListener(CityPicker cityPicker) {
        this.picker = cityPicker;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every kind of dismissal, including cancel and back press, not only after a pick.
        CityPicker.instance = null;
    }
}
