/*
 * Opens the album picker for a result with request code 0, so the picked image comes back through
 * the activity's result callback.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class PerfectMyInfoAvatarPickClickListener implements View.OnClickListener {

    final PerfectMyInfoActivity activity;

    PerfectMyInfoAvatarPickClickListener(PerfectMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumActivity.startForResult(activity, 0);
    }
}
