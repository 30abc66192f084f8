/*
 * Switches the brand list between the saved history and search results as the text changes. Text
 * that is empty after trimming restores the history, and any other text calls loadBrandTags on the
 * activity.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.ClearEditText;

/**
 * Typed text searches the brands; clearing the text brings the history back.
 */
class BrandTagSearchTextWatcher implements ClearEditText.OnTextChangeListener {
    final AddImageBrandTagActivity activity;

    BrandTagSearchTextWatcher(AddImageBrandTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.toString().trim().length() == 0) {
            activity.brandAdapter.setData(activity.getHistory(), true);
            activity.brandAdapter.notifyDataSetChanged();
        } else {
            activity.loadBrandTags();
        }
    }
}
