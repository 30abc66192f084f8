/*
 * Holds a topic id and a MultiContentEntity body as two independent mutable fields; the id reads 0
 * and the content null until they are set.
 */
package com.torbevo.max.model;

public class PubTopicPostEntity {

    private long topicId;
    private MultiContentEntity content;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }
}
