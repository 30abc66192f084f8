/*
 * Starts the album picker for a result using request code 0, so the chosen image returns to the
 * activity's result handling.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class PerfectMyInfoPickAvatarClickListener implements View.OnClickListener {

    final PerfectMyInfoActivity activity;

    PerfectMyInfoPickAvatarClickListener(PerfectMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumActivity.startForResult(activity, 0);
    }
}
