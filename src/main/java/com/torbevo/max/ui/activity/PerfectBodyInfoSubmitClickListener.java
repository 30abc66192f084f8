package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Submit click delegates to submitInfo without checking anything itself.
 */
class PerfectBodyInfoSubmitClickListener implements View.OnClickListener {

    final PerfectBodyInfoDialogActivity activity;

    PerfectBodyInfoSubmitClickListener(PerfectBodyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitInfo();
    }
}
