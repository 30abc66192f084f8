package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.ClearEditText;

/**
 * Keeps the typed text as the tag to add; the add button shows only while there is text.
 */
class TextTagSearchTextWatcher implements ClearEditText.OnTextChangeListener {
    final AddImageTextTagActivity activity;

    TextTagSearchTextWatcher(AddImageTextTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String tag = text.toString().trim();
        activity.pendingTag = tag;
        activity.addTagButton.setVisibility(tag.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
