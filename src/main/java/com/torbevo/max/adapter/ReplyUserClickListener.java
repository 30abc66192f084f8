/*
 * Passes a tap on a reply notice's avatar to the reply adapter's listener as onUserClick with the
 * replying user's id; ignored while no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class ReplyUserClickListener implements View.OnClickListener {

    final ReplyNoticeAdapter adapter;
    final UserEntity user;

    ReplyUserClickListener(ReplyNoticeAdapter adapter, UserEntity user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onUserClick(user.getUserId());
    }
}
