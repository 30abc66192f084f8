/*
 * Turns a tap on a post's author into a reply request, passing the post id and the author's
 * nickname to the owner adapter's listener when one is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.PostEntity;

class PostAuthorClickListener implements View.OnClickListener {

    final PostEntity post;

    final FeedDetailAdapter owner;

    PostAuthorClickListener(FeedDetailAdapter owner, PostEntity post) {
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
