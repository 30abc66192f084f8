/*
 * Records a follow-state change on the card's UserEntity and has FollowManager redraw the card's
 * follow button from it.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.adapter.FeedDetailAdapter.FeedViewHolder;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

class CardFollowListener implements FollowManager.FollowListener {

    final UserEntity user;
    final FeedViewHolder holder;
    final FeedDetailAdapter owner;

    CardFollowListener(FeedViewHolder holder, FeedDetailAdapter owner, UserEntity user) {
        this.holder = holder;
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onFollowChanged(boolean isFollowed) {
        // This runs first because updateFollowButton is handed this same user, so the button is
        // redrawn from an entity that already holds the new state.
        user.setHasFollowed(isFollowed);

        FollowManager.getInstance().updateFollowButton(
                holder.adapter.context, holder.followButton, user);
    }
}
