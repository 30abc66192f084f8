/*
 * Submit button listener that hands straight off to the activity's saveEdits, with no checks of
 * its own.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * 编辑图片页提交
 */
class ImageEditorSubmitClickListener implements View.OnClickListener {

    final ImageEditorActivity activity;

    ImageEditorSubmitClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveEdits();
    }
}
