/*
 * Closes the tip view when its close button is clicked; the shown event gets no handling.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.TipView;

class TipDismissCallback implements TipView.TipListener {
    final PubFeedActivity activity;

    TipDismissCallback(PubFeedActivity activity) {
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
