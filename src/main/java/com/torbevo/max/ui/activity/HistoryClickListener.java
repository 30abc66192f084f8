package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * A tapped history tag is returned at once, like a typed one.
 */
class HistoryClickListener implements View.OnClickListener {
    final AddImageTextTagActivity activity;
    final String tagName;

    HistoryClickListener(AddImageTextTagActivity activity, String tagName) {
        this.activity = activity;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        activity.submitTag(tagName);
    }
}
