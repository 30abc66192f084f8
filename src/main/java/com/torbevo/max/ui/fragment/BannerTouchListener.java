package com.torbevo.max.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops the banner autoplay while a finger is on the banner and restarts it when the finger
 * lifts.
 */
class BannerTouchListener implements View.OnTouchListener {
    final FeedParentFragment fragment;

    BannerTouchListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 1 is BANNER_STOP
                fragment.bannerHandler.sendEmptyMessage(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 2 is BANNER_PLAY
                fragment.bannerHandler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
        // The touch is not consumed, so the pager still scrolls.
        return false;
    }
}
