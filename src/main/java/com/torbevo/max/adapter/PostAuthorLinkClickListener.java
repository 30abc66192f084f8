/*
 * On a tap, sends a reply request with the post id and its author's nickname to the owner
 * adapter's listener, doing nothing when the listener is null.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.PostEntity;

class PostAuthorLinkClickListener implements View.OnClickListener {

    final PostEntity post;

    final FeedDetailAdapter owner;

    PostAuthorLinkClickListener(FeedDetailAdapter owner, PostEntity post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onReplyClick(post.getPostId(), post.getUser().getNickname());
        }
    }
}
