/*
 * On every text change, updates a counter label with the current length and the maximum from
 * R.integer.feed_text_max_length, formatted through label_text_counter.
 */
package com.torbevo.max.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.torbevo.max.R;

class TextCounterWatcher implements TextWatcher {
    final TextView textView;
    final PubFeedActivity activity;

    TextCounterWatcher(PubFeedActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is s.length(), so spaces and line breaks count: 12 characters typed pass 12
        // and the resource maximum to the format string. The label only reports the count and does
        // not cut the text.
        String text = activity.getString(
                R.string.label_text_counter,
                s.length(),
                activity.getResources().getInteger(R.integer.feed_text_max_length));
        textView.setText(text);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
