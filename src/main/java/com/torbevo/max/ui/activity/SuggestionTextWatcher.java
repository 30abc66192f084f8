/*
 * Updates the character counter below the suggestion input on each edit.
 */
package com.torbevo.max.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.torbevo.max.R;

/**
 * Shows the typed length against the 500 characters the input accepts, e.g. "12/500".
 */
class SuggestionTextWatcher implements TextWatcher {
    final SuggestionActivity activity;

    SuggestionTextWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s.length() counts every character, spaces included, and the limit is a literal in this
        // call; both values fill the label_text_counter format string.
        activity.wordCountText.setText(activity.getString(R.string.label_text_counter, s.length(), 500));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
