/*
 * Forwards a tap on a user view to the owner adapter's listener as onUserClick with that user's
 * id, ignoring it when no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class UserClickListener implements View.OnClickListener {

    final UserEntity user;
    final FeedDetailAdapter owner;

    UserClickListener(FeedDetailAdapter owner, UserEntity user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onUserClick(user.getUserId());
        }
    }
}
