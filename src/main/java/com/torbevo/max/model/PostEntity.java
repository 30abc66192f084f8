/*
 * Carries one post in a thread: ids for thread, post and author, body text, times, like count,
 * reply-target details and the author and reply-target users. Each field has a getter and setter.
 * The author appears both as userId and as a UserEntity, and the reply target both as
 * replyToUserId and as replyToUser. Each pair is set separately, with nothing here keeping it
 * aligned.
 */
package com.torbevo.max.model;

import java.util.Date;

public class PostEntity {

    private int threadId;
    private int postId;
    private int userId;
    private String body;
    /**
     * createTime is a Date while modifiedTime is a String, so the two are handled differently by
     * callers.
     */
    private Date createTime;
    private String modifiedTime;
    /**
     * Count of likes; hasZaned separately marks whether the viewing user liked it.
     */
    private int zanCount;
    private int replyToUserId;
    /**
     * Starts at -1 while every other int field starts at 0. An instance never given a reply target
     * reads -1 here.
     */
    private int replyToPostId=-1;
    /**
     * Flags that the replied-to post was removed. replyToContent may still hold its text.
     */
    private boolean replyToPostHasDel;
    private String replyToContent;
    private UserEntity user;
    private UserEntity replyToUser;
    private boolean hasZaned;

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(int replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public int getReplyToPostId() {
        return replyToPostId;
    }

    public void setReplyToPostId(int replyToPostId) {
        this.replyToPostId = replyToPostId;
    }

    public boolean isReplyToPostHasDel() {
        return replyToPostHasDel;
    }

    public void setReplyToPostHasDel(boolean replyToPostHasDel) {
        this.replyToPostHasDel = replyToPostHasDel;
    }

    public String getReplyToContent() {
        return replyToContent;
    }

    public void setReplyToContent(String replyToContent) {
        this.replyToContent = replyToContent;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public UserEntity getReplyToUser() {
        return replyToUser;
    }

    public void setReplyToUser(UserEntity replyToUser) {
        this.replyToUser = replyToUser;
    }

    public boolean isHasZaned() {
        return hasZaned;
    }

    public void setHasZaned(boolean hasZaned) {
        this.hasZaned = hasZaned;
    }

    @Override
    public String toString() {
        // Labelled PostsEntity and leaves out hasZaned. createTime is quoted even though it is a
        // Date printed through Date.toString.
        return "PostsEntity{" +
                "threadId=" + threadId +
                ", postId=" + postId +
                ", userId=" + userId +
                ", body='" + body + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifiedTime='" + modifiedTime + '\'' +
                ", zanCount=" + zanCount +
                ", replyToUserId=" + replyToUserId +
                ", replyToPostId=" + replyToPostId +
                ", replyToPostHasDel=" + replyToPostHasDel +
                ", replyToContent='" + replyToContent + '\'' +
                ", user=" + user +
                ", replyToUser=" + replyToUser +
                '}';
    }
}
