package com.torbevo.max.adapter;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;

/**
 * Follow listener for one row. It captures the user at bind time, so if users changes before the
 * callback fires, it still updates the user that was bound to this row.
 */
class FollowCallbackAdapter implements FollowManager.FollowListener {
    final UserListAdapter adapter;

    final UserEntity user;

    FollowCallbackAdapter(UserListAdapter adapterReference, int positionParam) {
        adapter = adapterReference;
        user = adapterReference.users.get(positionParam);
    }

    @Override
    public void onFollowChanged(boolean isFollowed) {
        // Uses the user captured at bind time, independent of later changes to users.
        if (user != null) {
            user.setHasFollowed(isFollowed);
            if (adapter.followListener != null) {
                adapter.followListener.onIdSelect(user.getUserId());
            }
        }
    }
}
