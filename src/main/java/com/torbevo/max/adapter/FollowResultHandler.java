/*
 * Follow listener for RecommendUserAdapter rows that only writes the follow result onto the user,
 * so the next bind of that row shows the matching selected state on the follow icon.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

class FollowResultHandler implements FollowManager.FollowListener {
    final RecommendUserAdapter.UserViewHolder holder;
    final UserEntity user;

    FollowResultHandler(RecommendUserAdapter.UserViewHolder userViewHolder, UserEntity userEntity) {
        this.holder = userViewHolder;
        this.user = userEntity;
    }

    @Override
    public void onFollowChanged(boolean followResult) {
        user.setHasFollowed(followResult);
    }
}
