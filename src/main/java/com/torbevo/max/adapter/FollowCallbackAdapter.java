package com.torbevo.max.adapter;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

/**
 * Follow listener for one row. It captures the index at bind time, so if users changes before the
 * callback fires, it updates whichever user is at that index now.
 */
class FollowCallbackAdapter implements FollowManager.FollowListener {
    final UserListAdapter adapter;

    final int position;

    FollowCallbackAdapter(UserListAdapter adapterReference, int positionParam) {
        adapter = adapterReference;
        position = positionParam;
    }

    @Override
    public void onFollowChanged(boolean isFollowed) {
        // Throws if position is no longer inside users, for example after the list has shrunk.
        UserEntity user = adapter.users.get(position);
        if (user != null) {
            user.setHasFollowed(isFollowed);
            if (adapter.followListener != null) {
                adapter.followListener.onIdSelect(user.getUserId());
            }
        }
    }
}
