/*
 * Follow listener for one bound row of RecommendedUsersAdapter: it stores the new follow state on
 * that row's user, then, if the adapter has a follow listener set, reports that user's id to it.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

class FollowAndNotifyCallback implements FollowManager.FollowListener {
    final RecommendedUsersAdapter adapter;
    final UserEntity user;

    FollowAndNotifyCallback(RecommendedUsersAdapter recommendedUsersAdapter, UserEntity userEntity) {
        this.adapter = recommendedUsersAdapter;
        this.user = userEntity;
    }

    @Override
    public void onFollowChanged(boolean followResult) {
        user.setHasFollowed(followResult);
        if (adapter.followListener != null) {
            adapter.followListener.onIdSelect(user.getUserId());
        }
    }
}
