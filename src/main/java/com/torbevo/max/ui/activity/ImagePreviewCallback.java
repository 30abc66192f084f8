/*
 * Connects gestures in the image pager to the preview screen: a tap closes it, and a long press
 * offers to save the pressed image's URL.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.ImageListPagerAdapter;

class ImagePreviewCallback implements ImageListPagerAdapter.ImageActionListener {
    final PreviewImageActivity activity;

    ImagePreviewCallback(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        activity.finish();
    }

    @Override
    public void onImageLongClick(String url) {
        activity.showSaveDialog(url);
    }
}
