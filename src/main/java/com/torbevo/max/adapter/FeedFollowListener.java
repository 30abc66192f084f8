/*
 * Receives the follow button's result and stores the new followed flag on the user it was built
 * with, so later binds of that same user object see the change.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

class FeedFollowListener implements FollowManager.FollowListener {

    private final FeedAdapter adapter;
    private final UserEntity user;

    FeedFollowListener(FeedAdapter adapter, UserEntity user) {

        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onFollowChanged(boolean followed) {
        user.setHasFollowed(followed);
    }
}
