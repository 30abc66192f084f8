/*
 * Bundles the fromUser UserEntity, a TopicEntity, a TopicPostEntity and a creation time into one
 * notice. It only references these objects, so changes made through any getter's result show up in
 * this notice.
 */
package com.torbevo.max.model;

import java.util.Date;

public class TopicPostNoticeEntity {

    private UserEntity fromUser;
    private TopicEntity topic;
    private TopicPostEntity topicPost;
    private Date createTime;

    public UserEntity getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserEntity fromUser) {
        this.fromUser = fromUser;
    }

    public TopicEntity getTopic() {
        return topic;
    }

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

    public TopicPostEntity getTopicPost() {
        return topicPost;
    }

    public void setTopicPost(TopicPostEntity topicPost) {
        this.topicPost = topicPost;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
