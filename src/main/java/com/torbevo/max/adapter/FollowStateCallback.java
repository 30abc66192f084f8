/*
 * Receives FollowManager's follow-state change for one row and stores it in that row's UserEntity,
 * so later binds draw the matching button. It then reports the user id to the adapter's follow
 * listener, if one is set.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

class FollowStateCallback implements FollowManager.FollowListener {

    final FollowNoticeAdapter adapter;
    final UserEntity user;

    FollowStateCallback(FollowNoticeAdapter adapter, UserEntity user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onFollowChanged(boolean dotheFollow) {
        user.setHasFollowed(dotheFollow);
        if (adapter.followChangeListener != null) {
            adapter.followChangeListener.onIdSelect(user.getUserId());
        }
    }
}
