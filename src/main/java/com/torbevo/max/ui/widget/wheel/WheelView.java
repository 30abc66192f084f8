package com.torbevo.max.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.torbevo.max.ui.widget.wheel.adapter.StringArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items from a StringArrayWheelAdapter. It does not wrap around.
 * setCurrentItem tells the changed listeners too, like a turn by the user, when the item changes.
 */
public class WheelView extends NumberPicker implements NumberPicker.OnValueChangeListener {

    private final List<WheelScrollListener> changedListeners = new ArrayList<>();
    private StringArrayWheelAdapter<?> viewAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's text field from taking focus and opening the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(this);
    }

    public StringArrayWheelAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Replaces the items. The current index is kept when the new items still have it, otherwise
     * it becomes the last item; listeners are not told.
     */
    public void setViewAdapter(StringArrayWheelAdapter<?> adapter) {
        this.viewAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemText(i);
            texts[i] = text == null ? "" : text.toString();
        }
        // The old names must go before the range shrinks, and the new ones may come only after it
        // has grown: NumberPicker checks them against the range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    public void addChangedListener(WheelScrollListener listener) {
        changedListeners.add(listener);
    }

    public void removeChangedListener(WheelScrollListener listener) {
        changedListeners.remove(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int oldValue = getValue();
        setValue(index);
        if (getValue() != oldValue) {
            notifyChangedListeners(oldValue, getValue());
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        notifyChangedListeners(oldVal, newVal);
    }

    private void notifyChangedListeners(int oldValue, int newValue) {
        for (WheelScrollListener listener : changedListeners) {
            listener.onWheelChanged(this, oldValue, newValue);
        }
    }
}
