/*
 * A clickable colored span over the quoted nickname in a comment's quote box. A click reports the
 * replied-to user's id to CommentAdapter's listener, and the color resource and flag pass
 * unchanged to ColorClickableSpan.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.widget.ColorClickableSpan;

class ReplyContentSpan extends ColorClickableSpan {

    final CommentAdapter adapter;
    final UserEntity user;

    ReplyContentSpan(CommentAdapter commentAdapter, Context context, int i, boolean bl,
                     UserEntity user) {
        super(context, i, bl);
        this.adapter = commentAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        if (adapter.listener != null) {
            adapter.listener.onUserClick(user.getUserId());
        }
    }
}
