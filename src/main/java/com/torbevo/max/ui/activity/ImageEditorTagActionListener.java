/*
 * Handles the long-press menu for one tag in the image editor, acting on the tag view it was built
 * with.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.imagetag.ImageTagView;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 产品标签菜单
 */
class ImageEditorTagActionListener implements MaxDialog.DialogItemCallback {

    final ImageEditorTagLongPressListener longPressListener;
    final ImageTagView tagView;

    ImageEditorTagActionListener(ImageEditorTagLongPressListener longPressListener, ImageTagView tagView) {
        this.longPressListener = longPressListener;
        this.tagView = tagView;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View view, int position, CharSequence description) {
        // Positions follow the order of R.array.tag_action: 0 flips the tag's direction, 1 opens
        // the tag for editing, 2 removes it from the editor layout; any other position does
        // nothing.
        switch (position) {
            case 0:
                tagView.toggleDirection();
                break;

            case 1:
                // The tag is recorded in activity.tagView before AddInfoActivity starts, the same
                // step a plain tap takes.
                longPressListener.activity.tagView = tagView;
                AddInfoActivity.startWithTagInfo(longPressListener.activity, tagView.getTagInfo());
                break;

            case 2:
                longPressListener.activity.editorLayout.removeView(tagView);
                break;
            default:
        }
    }
}
