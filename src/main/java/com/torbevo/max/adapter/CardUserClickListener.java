/*
 * Forwards a tap on a feed card's user area to the listener of the adapter reached through the
 * holder, passing the user's id.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.adapter.FeedDetailAdapter.FeedViewHolder;
import com.torbevo.max.model.UserEntity;

class CardUserClickListener implements View.OnClickListener {

    final UserEntity user;
    final FeedViewHolder holder;
    final FeedDetailAdapter owner;

    CardUserClickListener(FeedViewHolder holder, FeedDetailAdapter owner, UserEntity user) {
        this.holder = holder;
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onUserClick(user.getUserId());
        }
    }
}
