/*
 * Wraps a single topic entity; getTopic returns null until setTopic is called.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TopicEntity;

public class PubTopicResponse {
    private TopicEntity topic;

    public TopicEntity getTopic() {
        return topic;
    }

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }
}
