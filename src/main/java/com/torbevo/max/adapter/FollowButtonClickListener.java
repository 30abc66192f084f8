/*
 * Reports a tap on a follow notice row to the follow adapter's ArticleListener through
 * onArticleOpen, passing the notifying user's id as both arguments; ignored while no listener is
 * set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class FollowButtonClickListener implements View.OnClickListener {

    final FollowNoticeAdapter adapter;
    final UserEntity user;

    FollowButtonClickListener(FollowNoticeAdapter adapter, UserEntity user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userActionListener != null)
            adapter.userActionListener.onArticleOpen(user.getUserId(), user.getUserId());
    }
}
