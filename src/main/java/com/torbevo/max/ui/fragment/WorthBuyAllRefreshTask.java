/*
 * Timer task that calls the fragment's loadFromLastId each time its timer fires, running on that
 * timer's own thread.
 */
package com.torbevo.max.ui.fragment;

import java.util.TimerTask;

class WorthBuyAllRefreshTask extends TimerTask {

    final WorthBuyAllFragment fragment;

    WorthBuyAllRefreshTask(WorthBuyAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadFromLastId();
    }
}
