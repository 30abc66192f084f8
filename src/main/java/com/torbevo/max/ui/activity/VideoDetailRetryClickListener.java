/*
 * Retry button handler for the video detail screen. Each click requests the detail again through
 * loadVideoDetail.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

 class  VideoDetailRetryClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    VideoDetailRetryClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadVideoDetail();
    }
}
