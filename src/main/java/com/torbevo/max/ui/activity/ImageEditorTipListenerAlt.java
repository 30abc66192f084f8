/*
 * Tip listener for the image editor that dismisses the tip when its close control is tapped and
 * does nothing when the tip is shown.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.TipView;

/**
 * 提示点击后关闭
 */
class ImageEditorTipListenerAlt implements TipView.TipListener {

    final ImageEditorActivity activity;

    ImageEditorTipListenerAlt(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(TipView tipView) {
        tipView.dismiss();
    }

    @Override
    public void onShown(TipView tipView) {

    }
}
