/*
 * Keeps PreviewImageActivity's position and progress label in step with the selected ViewPager
 * page.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.view.ViewPager;

import com.torbevo.max.R;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewImageActivity activity;

    ImagePageChangeListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // If the same page is reported again, the label is left alone.
        if (activity.position != i) {
            activity.position = i;
            // The progress is one-based: page index 0 of four URLs passes 1 and 4 to
            // label_current_progress.
            String progress = activity.context.getString(R.string.label_current_progress,
                    (activity.position + 1),
                    activity.imageUrls.size());
            activity.progressText.setText(progress);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
