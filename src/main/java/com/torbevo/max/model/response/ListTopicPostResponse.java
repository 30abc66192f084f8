/*
 * Returns a list of TopicPostEntity items with an int total; the total is set on its own and is
 * not checked against the list size.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TopicPostEntity;

import java.util.List;

public class ListTopicPostResponse {

    private List<TopicPostEntity> posts;
    private int total;

    public List<TopicPostEntity> getPosts() {
        return posts;
    }

    public void setPosts(List<TopicPostEntity> posts) {
        this.posts = posts;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
