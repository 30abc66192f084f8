/*
 * Back button listener that asks for confirmation through the activity's discard dialog instead of
 * finishing at once.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * 编辑图片后返回
 */
class ImageEditorBackClickListener implements View.OnClickListener {

    final ImageEditorActivity activity;

    ImageEditorBackClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDiscardDialog();
    }
}
