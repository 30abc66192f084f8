/*
 * Click handler that makes WorthBuyAllFragment call loadFirstPage on every click.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class WorthBuyAllReloadClickListener implements View.OnClickListener {

    final WorthBuyAllFragment fragment;

    WorthBuyAllReloadClickListener(WorthBuyAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFirstPage();
    }
}
