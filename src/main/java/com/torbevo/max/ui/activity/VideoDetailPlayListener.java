/*
 * Forwards player events from an ITXLivePlayListener to the video detail activity. Event 2004
 * calls onPlayStarted, 2005 updates the progress views and 2006 calls onPlayEnded; any other event
 * and all network status reports are ignored.
 */
package com.torbevo.max.ui.activity;

import android.os.Bundle;

import com.torbevo.max.utils.TimeUtils;
import com.tencent.rtmp.ITXLivePlayListener;

 class  VideoDetailPlayListener implements ITXLivePlayListener {

    final VideoDetailActivity activity;

    VideoDetailPlayListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2004) {
            activity.onPlayStarted();
        } else if (event == 2005) {
            // The bar's max is reset to the bundle's duration on every progress event, so a
            // changing duration is picked up. The same two values feed the colon-formatted time
            // labels.
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int totalDuration = param.getInt("EVT_PLAY_DURATION");
            // When the progress bar is null, all four view updates are skipped.
            if (activity.mProgressBar != null) {
                activity.mProgressBar.setMax(totalDuration);
                activity.mProgressBar.setProgress(progress);
                activity.mPlayTimeText.setText(TimeUtils.formatVideoDuration(progress, "colon"));
                activity.mTotalTimeText.setText(TimeUtils.formatVideoDuration(totalDuration, "colon"));
            }
        } else if (event == 2006) {
            activity.onPlayEnded();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }
}
