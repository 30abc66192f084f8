/*
 * Handles a follow state change for one user. It stores the new state on that user's entity, then
 * passes the user id to the adapter's followListener if one is set, reading the listener at the
 * moment of the change.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

class FollowCallback implements FollowManager.FollowListener {

    final FollowMessageAdapter adapter;
    final UserEntity entity;

    FollowCallback(FollowMessageAdapter adapter, UserEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onFollowChanged(boolean followed) {
        entity.setHasFollowed(followed);
        if (adapter.followListener != null) {
            adapter.followListener.onIdSelect(entity.getUserId());
        }
    }
}
