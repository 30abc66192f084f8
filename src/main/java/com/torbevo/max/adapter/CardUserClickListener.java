package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.adapter.TimelineAdapter2.FeedViewHolder;
import com.torbevo.max.model.UserEntity;

/**
 * Opens the card's user. The listener is read through holder.adapter rather than owner, so the
 * holder's adapter decides.
 */
class CardUserClickListener implements View.OnClickListener {

    final UserEntity user;
    final FeedViewHolder holder;
    final TimelineAdapter2 owner;

    CardUserClickListener(FeedViewHolder holder, TimelineAdapter2 owner, UserEntity user) {
        this.holder = holder;
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onUserClick(user.getUserId());
        }
    }
}
