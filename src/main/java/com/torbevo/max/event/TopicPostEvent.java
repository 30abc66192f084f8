/*
 * Mutable holder for one topic post entity, which is null until it is set.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.TopicPostEntity;

/**
 * Topic post event.
 *
 */
public class TopicPostEvent {
    private TopicPostEntity topicPost;

    public TopicPostEntity getTopicPost() {
        return topicPost;
    }

    public void setTopicPost(TopicPostEntity topicPost) {
        this.topicPost = topicPost;
    }

}
