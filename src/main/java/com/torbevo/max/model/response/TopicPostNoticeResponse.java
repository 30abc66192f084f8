/*
 * Carries a list of topic post notices and a total count; both are plain fields, and the setters
 * do no checks.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TopicPostNoticeEntity;

import java.util.List;

public class TopicPostNoticeResponse {

    /**
     * Null until setTopicPostNotice is called, since no default list is created.
     */
    private List<TopicPostNoticeEntity> topicPostNotice;
    private int total;

    public List<TopicPostNoticeEntity> getTopicPostNotice() {
        return topicPostNotice;
    }

    public void setTopicPostNotice(List<TopicPostNoticeEntity> topicPostNotice) {
        this.topicPostNotice = topicPostNotice;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
