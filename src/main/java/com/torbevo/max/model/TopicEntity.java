/*
 * Models a topic: its id, the section it belongs to by id and by name, a title, a
 * MultiContentEntity body, the author as both id and UserEntity, a creation time, a post count,
 * and a zan count with a hasZaned flag. All fields are plain mutable properties; nothing is
 * derived or checked.
 */
package com.torbevo.max.model;

import java.util.Date;

public class TopicEntity {

    private long topicId;
    /**
     * sectionId and sectionName are stored independently; setting one does not update the other.
     */
    private int sectionId;
    private String sectionName;
    private String title;
    private MultiContentEntity content;
    private long userId;
    /**
     * Holds the author object next to userId; the class does not keep user.getUserId() equal to
     * userId.
     */
    private UserEntity user;
    /**
     * The getter returns this same Date instance, so mutating it changes the topic's stored time.
     */
    private Date createTime;
    private int postCount;
    private int zanCount;
    private boolean hasZaned;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public boolean isHasZaned() {
        return hasZaned;
    }

    public void setHasZaned(boolean hasZaned) {
        this.hasZaned = hasZaned;
    }
}
