package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Closes without a result, so the caller gets no tag.
 */
class CancelClickListener2 implements View.OnClickListener {
    final AddImageTextTagActivity activity;

    CancelClickListener2(AddImageTextTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
