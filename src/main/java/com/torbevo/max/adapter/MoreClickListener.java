/*
 * Forwards a tap on the message list's more row to the adapter's moreListener, and does nothing
 * when none is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    MoreClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.moreListener != null) {
            adapter.moreListener.onMoreClick();
        }
    }
}
