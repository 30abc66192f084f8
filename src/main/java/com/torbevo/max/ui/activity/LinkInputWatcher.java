/*
 * Enables the submit button exactly when the link field is non-empty. Whitespace-only input still
 * counts as non-empty, since no trimming happens here.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.ClearEditText;

class LinkInputWatcher implements ClearEditText.OnTextChangeListener {
    final ProductLinkActivity activity;

    LinkInputWatcher(ProductLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() != 0) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
