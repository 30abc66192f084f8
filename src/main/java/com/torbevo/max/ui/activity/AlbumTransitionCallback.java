/*
 * Toggles the preview's bars on each tap: it shows them when barsHidden is set and hides them
 * otherwise.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.ImagePreviewPagerAdapter;

class AlbumTransitionCallback implements ImagePreviewPagerAdapter.OnPreviewTapListener {
    final PreviewAlbumImageActivity activity;

    long animDuration;

    AlbumTransitionCallback(PreviewAlbumImageActivity activity) {
        this.activity = activity;
        // The system's medium animation time is read once here and reused for every show and hide.
        animDuration = activity.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public void onTap() {
        if (activity.barsHidden) {
            activity.showBars(animDuration);
        } else {
            activity.hideBars(animDuration);
        }
    }
}
