/*
 * Tip listener for the crop screen: showing a tip does nothing, and pressing its close button
 * dismisses the tip passed in.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.TipView;

class CropAvatarTipViewListener implements TipView.TipListener {
    final CropAvatarActivity activity;

    CropAvatarTipViewListener(CropAvatarActivity a) {
        activity = a;
    }
    @Override
    public void onShown(TipView tip) {
    }

    @Override
    public void onCloseClick(TipView tipView) {
        tipView.dismiss();
    }
}
