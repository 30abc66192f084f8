/*
 * Serves WheelView the item count and per-index labels from the held array, which setViewAdapter
 * reads once to fill the picker's displayed values.
 */
package com.torbevo.max.ui.widget.wheel.adapter;

import android.content.Context;

/**
 * Wheel items taken from an array; each item shows as its toString() text.
 */
public class StringArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;

    public StringArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item == null ? "" : item.toString();
        }
        // An index outside the array yields null instead of throwing.
        return null;
    }
}
