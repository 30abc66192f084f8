/*
 * Keeps the profile user's follow flag in step with the header's follow button by writing each
 * follow change reported by FollowManager into the adapter's current user.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.service.FollowManager;

class HeaderFollowCallback implements FollowManager.FollowListener {
    final UserPageAdapter.UserHeaderViewHolder holder;

    final UserPageAdapter adapter;

    HeaderFollowCallback(
        UserPageAdapter.UserHeaderViewHolder headerViewHolder,
        UserPageAdapter adapterReference) {
        holder = headerViewHolder;
        adapter = adapterReference;
    }

    @Override
    public void onFollowChanged(boolean isFollowed) {
        // Reads getUser() when the callback fires, not when it was created.
        adapter.getUser().setHasFollowed(isFollowed);
    }
}
