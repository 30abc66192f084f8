/*
 * Passes a tap on a reply notice's reply button to the reply adapter's listener as onReplyClick,
 * with the post's thread id, its post id and the replying user's nickname; ignored while no
 * listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.UserEntity;

class ReplyClickListener implements View.OnClickListener {

    final ReplyNoticeAdapter adapter;
    final PostEntity post;
    final UserEntity user;

    ReplyClickListener(ReplyNoticeAdapter adapter, PostEntity post, UserEntity user) {
        this.adapter = adapter;
        this.post = post;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onReplyClick(post.getThreadId(), post.getPostId(), user.getNickname());
    }
}
