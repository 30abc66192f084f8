/*
 * Wraps one topic-post entity in this reply; the field is null until setTopicPost assigns it.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TopicPostEntity;

public class PubTopicPostResponse {
    private TopicPostEntity topicPost;

    public TopicPostEntity getTopicPost() {
        return topicPost;
    }

    public void setTopicPost(TopicPostEntity topicPost) {
        this.topicPost = topicPost;
    }
}
