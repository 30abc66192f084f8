package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * A tap on the avatar picks a new one, like the camera icon.
 */
class AvatarClickListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;

    AvatarClickListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumActivity.startForResult(activity, 0);
    }
}
