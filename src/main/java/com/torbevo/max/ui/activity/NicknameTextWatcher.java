/*
 * Keeps the activity's nickname field matched to the text typed into the nickname input.
 */
package com.torbevo.max.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the activity's nickname in step with the nickname field.
 */
class NicknameTextWatcher implements TextWatcher {
    final PerfectUserInfoActivity activity;

    NicknameTextWatcher(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace is trimmed on each edit, so "  Ann " is stored as "Ann" and a field of only
        // spaces gives an empty string.
        activity.nickname = s.toString().trim();
    }
}
