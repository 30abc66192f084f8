/*
 * Connects the image-zoom library's ImageViewTouch single-tap callback to closing the avatar
 * preview screen.
 */
package com.torbevo.max.ui.activity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Finishes the avatar preview activity whenever onSingleTapConfirmed() is invoked.
 */
class AvatarSingleTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final PreViewAvatarActivity activity;

    AvatarSingleTapListener(PreViewAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleTapConfirmed() {
        activity.finish();
    }
}
