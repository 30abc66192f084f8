/*
 * Click handler that makes WorthBuyParentFragment call loadChannels again on every click.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class WorthBuyParentRetryClickListener implements View.OnClickListener {

    final WorthBuyParentFragment fragment;

    WorthBuyParentRetryClickListener(WorthBuyParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadChannels();
    }
}
