/*
 * A clickable colored span over the @nickname tag in a reply comment's body. Clicking it reports
 * the replied-to user's id to CommentAdapter's listener, which is read at click time.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.widget.ColorClickableSpan;

class ReplyUserSpan extends ColorClickableSpan {
    final CommentAdapter adapter;
    final UserEntity user;

    ReplyUserSpan(CommentAdapter commentAdapter, Context context, int i, boolean bl, UserEntity user) {
        super(context, i, bl);
        adapter = commentAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        if (adapter.listener != null) {
            adapter.listener.onUserClick(user.getUserId());
        }
    }
}
