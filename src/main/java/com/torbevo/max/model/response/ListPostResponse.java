/*
 * Pairs a list of PostEntity items with a ThreadEntity; the list field is named post in the
 * singular, which fixes the bean property name as post.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.ThreadEntity;

import java.util.List;

public class ListPostResponse {

    private List<PostEntity> post;
    private ThreadEntity thread;

    public List<PostEntity> getPost() {
        return post;
    }

    public void setPost(List<PostEntity> post) {
        this.post = post;
    }

    public ThreadEntity getThread() {
        return thread;
    }

    public void setThread(ThreadEntity thread) {
        this.thread = thread;
    }
}
