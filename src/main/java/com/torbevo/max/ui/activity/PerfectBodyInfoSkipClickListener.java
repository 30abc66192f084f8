package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Skip click delegates to skipInfo without checking anything itself.
 */
class PerfectBodyInfoSkipClickListener implements View.OnClickListener {

    final PerfectBodyInfoDialogActivity activity;

    PerfectBodyInfoSkipClickListener(PerfectBodyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipInfo();
    }
}
