/*
 * Describes a post by id, list index, pinned flag and optionally the post entity itself. Each
 * field is set on its own, and nothing here ties postId to the entity held in post.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.PostEntity;

public class PostInfo {
    private long postId;
    private int index;
    private boolean pinned;
    private PostEntity post;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public PostEntity getPost() {
        return post;
    }

    public void setPost(PostEntity post) {
        this.post = post;
    }

}
