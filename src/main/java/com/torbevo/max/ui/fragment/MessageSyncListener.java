/*
 * Listener for the message adapter's more click that calls MessageFragment.loadMoreSysMessages()
 * on each click.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.adapter.MessageAdapter;

class MessageSyncListener implements MessageAdapter.OnMoreClickListener {
    final MessageFragment fragment;

    MessageSyncListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onMoreClick() {
        fragment.loadMoreSysMessages();
    }
}
