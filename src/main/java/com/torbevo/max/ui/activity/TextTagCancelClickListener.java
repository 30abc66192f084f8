package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Closes without a result, so the caller gets no tag.
 */
class TextTagCancelClickListener implements View.OnClickListener {
    final AddImageTextTagActivity activity;

    TextTagCancelClickListener(AddImageTextTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
