package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Picks one photo from the album for the avatar; the result comes back as request 1020.
 */
class CameraClickListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;

    CameraClickListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumActivity.startForResult(activity, 0);
    }
}
