/*
 * Tracks the selected page of the image preview and updates the position label; scroll callbacks
 * are left empty.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewFeedImageActivity activity;

    PreviewPageChangeListener(PreviewFeedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the one-based label in step with the page; for example, index 2 of 5 shows "3/5".
     */
    @Override
    public void onPageSelected(int position) {
        // currentPosition holds the zero-based index, and the label adds one only for display.
        activity.currentPosition = position;
        // The size is read from imageUrls on each selection, so the total shown follows the list
        // as it is at that moment.
        String progress = (position + 1) + "/" + activity.imageUrls.size();
        activity.progressText.setText(progress);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
