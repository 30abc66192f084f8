/*
 * Holds the post created by an add request. toString wraps that post's own string form, and prints
 * null when no post was set.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.PostEntity;

public class AddPostResponse {
    private PostEntity new_post;


    public PostEntity getNew_post() {
        return new_post;
    }

    public void setNew_post(PostEntity new_post) {
        this.new_post = new_post;
    }

    @Override
    public String toString() {
        return "AddPostResponse{" +
                "new_post=" + new_post +
                '}';
    }
}
