package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.ImageListPagerAdapter;

/**
 * A tap closes the preview; a long press offers to save the pressed image.
 */
class PreviewImageItemListener implements ImageListPagerAdapter.ImageActionListener {
    final PreviewFeedImageActivity activity;

    PreviewImageItemListener(PreviewFeedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        activity.finish();
    }

    @Override
    public void onImageLongClick(String imagePath) {
        activity.showSaveDialog(imagePath);
    }
}
