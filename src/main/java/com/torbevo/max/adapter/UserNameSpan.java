/*
 * A clickable, coloured span over a user name whose tap calls the owner adapter's listener with
 * the user's id; colour and underlining go to ColorClickableSpan.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.widget.ColorClickableSpan;

class UserNameSpan extends ColorClickableSpan {

    final UserEntity user;
    final FeedDetailAdapter owner;

    UserNameSpan(FeedDetailAdapter owner, Context context, int color,
                 boolean underlined, UserEntity user) {
        super(context, color, underlined);
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        // Checked for null on each tap, so the listener may be set after the span is built.
        if (owner.listener != null) {
            owner.listener.onUserClick(user.getUserId());
        }
    }
}
