/*
 * Long-press listener that shows a cancelable menu of tag actions, built from R.array.tag_action,
 * for the pressed tag.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.ImageEditorLayout;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 标签长按后弹出操作菜单
 */
class ImageEditorTagLongPressListener implements ImageEditorLayout.OnTagLongClickListener {

    final ImageEditorActivity activity;

    ImageEditorTagLongPressListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagLongClick(final ImageTagView tagView) {
        // The menu is built only when the image list and the editor layout exist and the activity
        // is not finishing; otherwise the long press is ignored.
        if (activity.adapter.getImages() != null && activity.editorLayout != null && !activity.isFinishing()) {
            new MaxDialog.Builder(activity)
                    .setItems(activity.getResources().getStringArray(R.array.tag_action))
                    .setItemCallback(new ImageEditorTagActionListener(this, tagView))
                    .setCancelable(true)
                    .build()
                    .show();
        }
    }
}
