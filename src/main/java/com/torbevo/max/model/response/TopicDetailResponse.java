/*
 * Carries a topic, a list of its posts, a total count and a permission flag whose values come from
 * the nested Permission constants.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TopicEntity;
import com.torbevo.max.model.TopicPostEntity;

import java.util.List;

public class TopicDetailResponse {

    private TopicEntity topic;
    private List<TopicPostEntity> posts;
    private int total;
    /**
     * Only 1 and 0 are defined, but the setter accepts any int, and an unset field reads 0, which
     * equals NO_PERMISSION.
     */
    private int permission; // 见 Permission


    public TopicEntity getTopic() {
        return topic;
    }

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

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

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    /**
     * The constants sit in a nested interface, so they are implicitly public static final and are
     * referenced as TopicDetailResponse.Permission.HAS_PERMISSION.
     */
    public interface Permission {
        public static final int HAS_PERMISSION = 1;
        public static final int NO_PERMISSION = 0;
    }
}
