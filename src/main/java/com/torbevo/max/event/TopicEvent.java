/*
 * Mutable holder for one topic entity, which is null until set.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.TopicEntity;

/**
 * Topic event.
 *
 */
public class TopicEvent {
    private TopicEntity topic;

    public TopicEntity getTopic() {
        return topic;
    }

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

}
