/*
 * Click handler that makes WorthBuyChannelFragment call loadFirstPage again on each click.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class WorthBuyChannelRetryClickListener implements View.OnClickListener {

    final WorthBuyChannelFragment fragment;

    WorthBuyChannelRetryClickListener(WorthBuyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override()
    public void onClick(View v) {
        fragment.loadFirstPage();
    }
}
