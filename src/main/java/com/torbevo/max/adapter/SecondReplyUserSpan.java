/*
 * Colored clickable span over the second reply's nickname; tapping it opens that reply author's
 * user page through the adapter's activity.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.ui.widget.ColorClickableSpan;

class SecondReplyUserSpan extends ColorClickableSpan {
    private final UserEntity user;
    private final FeedAdapter adapter;

    SecondReplyUserSpan(FeedAdapter adapter, Context context, int resId, UserEntity user) {
        super(context, resId);
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The author is fixed when the row is bound, so the tap ignores any later changes to the
        // list.
        UserPageActivity.start(adapter.activity, user.getUserId());
    }
}
