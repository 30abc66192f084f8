/*
 * Keeps the album preview's counter, mark icon and lock state in step with the page the ViewPager
 * settles on. It reads currentPosition, imagePaths and imageList from the activity.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.view.ViewPager;

class AlbumPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewAlbumImageActivity activity;

    AlbumPageChangeListener(PreviewAlbumImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Selecting the same page again does nothing, so the refresh runs only when the page
        // really changes.
        if (activity.currentPosition != i) {
            activity.currentPosition = i;
            // The counter is one-based: index 2 of five paths shows "3/5".
            String number = (activity.currentPosition + 1) + "/" + activity.imagePaths.length;
            activity.photoNumberText.setText(number);
            activity.markIcon.setSelected(false);
            // The mark icon lights up only if this page's path is already in imageList.
            for (int j = 0; j < activity.imageList.size(); j++) {
                if (activity.imageList.get(j).getImageSrcPath().equals(activity.imagePaths[activity.currentPosition])) {
                    activity.markIcon.setSelected(true);
                    break;
                }
            }
            // Runs after the mark icon is set, once currentPosition already holds the new page.
            activity.updateLockState();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
