/*
 * Handles a tap on the image that starts a new tag: the touch point is kept in the activity and
 * AddInfoActivity is opened to fill in the tag.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Point;

import com.torbevo.max.ui.widget.ImageEditorLayout;

/**
 * 点击图片添加标签
 */
class ImageEditorTouchPointListener implements ImageEditorLayout.OnTagSelectorClickListener {

    final ImageEditorActivity activity;

    ImageEditorTouchPointListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(String text, Point point) {
        // The point's x and y are stored as tagOffsetX and tagOffsetY before AddInfoActivity
        // starts.
        activity.tagOffsetX = point.x;
        activity.tagOffsetY = point.y;
        AddInfoActivity.start(activity);
        // Adding a tag also ends delete mode on the image strip, and the strip is redrawn only if
        // that mode was on.
        if (activity.adapter.isDeleteMode()) {
            activity.adapter.setDeleteMode(false);
            activity.adapter.refresh();
        }
    }
}
