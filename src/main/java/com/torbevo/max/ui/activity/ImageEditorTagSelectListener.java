/*
 * Tap listener for an existing tag: it records the tag in activity.tagView and opens
 * AddInfoActivity with that tag's info, the same steps as the menu's edit item.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.ImageEditorLayout;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;

/**
 * 点击标签后编辑
 */
class ImageEditorTagSelectListener implements ImageEditorLayout.OnTagClickListener {

    final ImageEditorActivity activity;

    ImageEditorTagSelectListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(ImageTagView tagView) {
        activity.tagView = tagView;
        AddInfoActivity.startWithTagInfo(activity, tagView.getTagInfo());
    }
}
