/*
 * Forwards a tap on a comment author's avatar to the adapter's listener as that author's user id.
 * The listener is read at click time, so a later setListener still applies.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class CommentUserClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final UserEntity user;

    CommentUserClickListener(CommentAdapter commentAdapter, UserEntity user) {
        adapter = commentAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onUserClick(user.getUserId());
        }
    }
}
