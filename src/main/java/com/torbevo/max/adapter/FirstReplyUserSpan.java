/*
 * Colored clickable span over the first reply's nickname; a tap opens that reply author's user
 * page through the adapter's activity.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.ui.widget.ColorClickableSpan;

class FirstReplyUserSpan extends ColorClickableSpan {
    private final UserEntity user;
    private final FeedAdapter adapter;

    FirstReplyUserSpan(FeedAdapter adapter, Context context, int resId, UserEntity user) {
        super(context, resId);
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        // Uses the user captured at bind time, not a lookup by position.
        UserPageActivity.start(adapter.activity, user.getUserId());
    }
}
