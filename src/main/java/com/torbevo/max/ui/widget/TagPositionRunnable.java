package com.torbevo.max.ui.widget;

import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;

class TagPositionRunnable implements Runnable {

    final ImageTagView tagView;
    final ImageTagInfo tagInfo;
    final ImageEditorLayout layout;

    TagPositionRunnable (ImageEditorLayout layout, ImageTagView view, ImageTagInfo tagInfo) {
        tagView = view;
        this.tagInfo = tagInfo;
        this.layout = layout;
    }

    /**
     * Places the tag's point at the coordinates already held, in layout space, by tagInfo, and
     * shows it.
     */
    public void run() {
        tagView.setPointAt(tagInfo.getPointXInLayout(), tagInfo.getPointYInLayout());
        tagView.setVisibility(android.view.View.VISIBLE);
    }

}
