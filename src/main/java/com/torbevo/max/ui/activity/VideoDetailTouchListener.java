/*
 * While playing, each touch-down (action 0, which is ACTION_DOWN) shows or hides the video
 * controller, and controllerVisible is then flipped to match.
 */
package com.torbevo.max.ui.activity;

import android.view.MotionEvent;
import android.view.View;

 class  VideoDetailTouchListener implements View.OnTouchListener {

    final VideoDetailActivity activity;

    VideoDetailTouchListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.playing && event.getAction() == 0) {
            if (!activity.controllerVisible) {
                activity.showController();
            } else {
                activity.hideController();
            }
            activity.controllerVisible = activity.controllerVisible ? false : true;
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}
