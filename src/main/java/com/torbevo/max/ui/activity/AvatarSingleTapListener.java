package com.torbevo.max.ui.activity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Finishes the avatar preview activity whenever a() is invoked.
 */
class AvatarSingleTapListener implements ImageViewTouch.c {
    final PreViewAvatarActivity activity;

    AvatarSingleTapListener(PreViewAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }
}
