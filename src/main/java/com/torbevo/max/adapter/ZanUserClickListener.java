/*
 * Passes a tap on a zan or favorite notice's avatar to the adapter's ArticleListener as
 * onArticleClick with the notifying user's id; ignored while no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class ZanUserClickListener implements View.OnClickListener {

    final ZanNoticeAdapter adapter;
    final UserEntity user;

    ZanUserClickListener(ZanNoticeAdapter adapter, UserEntity user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userListener != null)
            adapter.userListener.onArticleClick(user.getUserId());
    }
}
