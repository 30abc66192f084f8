package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Closes without a result, so the caller gets no brand.
 */
class BrandTagCancelClickListener implements View.OnClickListener {
    final AddImageBrandTagActivity activity;

    BrandTagCancelClickListener(AddImageBrandTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
