/*
 * Reacts to the outcome of a post zan action: a confirmed zan needs no redraw, while a rolled-back
 * one rebinds the post's row, found by its post id.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.service.PostActionManager;

class PostUpdateListener implements PostActionManager.PostActionListener {

    final FeedDetailAdapter owner;

    PostUpdateListener(FeedDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onZanConfirmed(PostEntity post) {

    }

    @Override
    public void onZanRolledBack(PostEntity post) {
        owner.refreshItem(owner.findPosition(post.getPostId()));
    }
}
