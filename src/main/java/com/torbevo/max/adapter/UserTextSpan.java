/*
 * A clickable span for user text that reports taps to the owner adapter's onUserClick with the
 * user's id, styled by the colour and underline flag given to ColorClickableSpan.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.widget.ColorClickableSpan;

class UserTextSpan extends ColorClickableSpan {

    final UserEntity user;
    final FeedDetailAdapter owner;

    UserTextSpan(FeedDetailAdapter owner, Context context,
                 int color, boolean underlined, UserEntity user) {
        super(context, color, underlined);
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        if (owner.listener != null) {
            owner.listener.onUserClick(user.getUserId());
        }
    }
}
