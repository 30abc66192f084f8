/*
 * Swipe gesture listener that calls MessageFragment.refreshMessages() each time the message list
 * is pulled down.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshMessages();
    }
}
