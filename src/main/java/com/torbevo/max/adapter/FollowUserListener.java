/*
 * Records a follow-state change on the given user and redraws the card holder's follow button
 * through FollowManager, using the adapter's own context.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.adapter.FeedDetailAdapter.FeedViewHolder;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

class FollowUserListener implements FollowManager.FollowListener {

    final UserEntity user;
    final FeedViewHolder cardHolder;
    final FeedDetailAdapter owner;

    FollowUserListener(FeedDetailAdapter owner, UserEntity user, FeedViewHolder cardHolder) {
        this.owner = owner;
        this.user = user;
        this.cardHolder = cardHolder;
    }

    @Override
    public void onFollowChanged(boolean isFollowed) {
        // Updated first, so the redraw is handed an entity that already has the new state.
        user.setHasFollowed(isFollowed);

        FollowManager.getInstance().updateFollowButton(
                owner.context, cardHolder.followButton, user);
    }
}
