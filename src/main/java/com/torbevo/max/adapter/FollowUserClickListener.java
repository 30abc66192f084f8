/*
 * Passes a tap on a follow notice's avatar to the adapter's ArticleListener as onArticleClick with
 * the notifying user's id; ignored while no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class FollowUserClickListener implements View.OnClickListener {

    final FollowNoticeAdapter adapter;
    final UserEntity user;


    FollowUserClickListener(FollowNoticeAdapter adapter, UserEntity user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userActionListener != null)
            adapter.userActionListener.onArticleClick(user.getUserId());
    }
}
