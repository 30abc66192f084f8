/*
 * Click handler tied to one user entity that passes the user's id to the adapter's
 * userSelectListener. The listener is read when the click happens, so a listener set later still
 * receives it, and a null listener makes the click do nothing.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class FollowMessageUserClickListener implements View.OnClickListener {

    final FollowMessageAdapter adapter;
    final UserEntity entity;

    FollowMessageUserClickListener(FollowMessageAdapter adapter, UserEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userSelectListener != null) {
            adapter.userSelectListener.onUserSelected(entity.getUserId());
        }
    }
}
