/*
 * Runnable that scales a feed tag's stored position from image pixels to the layout's current
 * size, puts the tag's point there and shows the tag. It reads the layout's width and height, so
 * it needs the layout already measured.
 */
package com.torbevo.max.ui.widget;

import android.view.View;

import com.torbevo.max.model.FeedImageTagEntity;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;

class ImageTagPositionRunnable implements Runnable {

    final FeedImageLayout layout;
    final FeedImageTagEntity tagEntity;
    final ImageEntity imageEntity;
    final ImageTagView tagView;

    ImageTagPositionRunnable (FeedImageLayout layout, FeedImageTagEntity t, ImageEntity i, ImageTagView item) {
        this.layout = layout;
        this.tagEntity = t;
        this.imageEntity = i;
        this.tagView = item;
    }

    public void run() {
        // For example, a 1080-wide layout, a 2160-pixel-wide image and a tag left of 540 give
        // deltaX 270. The int cast drops any fraction.
        double deltaX = (double) layout.getWidth() * tagEntity.getLeft() / imageEntity.getImageWidth();
        double deltaY = (double) layout.getHeight() * tagEntity.getTop() / imageEntity.getImageHeight();
        tagView.setPointAt((int) deltaX, (int) deltaY);
        tagView.setVisibility(View.VISIBLE);
    }

}
