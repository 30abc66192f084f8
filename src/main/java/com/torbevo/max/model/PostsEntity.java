/*
 * Holds one post within a thread. It carries the thread, post and author ids, the body, creation
 * and modification times, a zan count, and details of the post it replies to. It also holds the
 * resolved author and replied-to user objects and a hasZaned flag. Every field has a plain getter
 * and setter. Nothing cross-checks them, so userId and user, or replyToUserId and replyToUser, are
 * set independently and can disagree.
 */
package com.torbevo.max.model;

import java.util.Date;

/**
 * Description: 帖子<br/>
 */

public class PostsEntity {
    private int threadId;
    private int postId;
    private int userId;
    private String body;
    /**
     * createTime is a Date while modifiedTime is a String, so the two timestamps are compared or
     * formatted differently.
     */
    private Date createTime;
    private String modifiedTime;
    private int zanCount;
    private int replyToUserId;
    /**
     * Starts at -1 instead of Java's default 0, so a post never given a reply target reports -1
     * rather than a post id of 0.
     */
    private int replyToPostId = -1;
    /**
     * Only a flag about the replied-to post; replyToContent and replyToPostId are kept regardless
     * of its value.
     */
    private boolean replyToPostHasDel;
    private String replyToContent;
    private UserEntity user;
    private UserEntity replyToUser;
    /**
     * Per-viewer flag, kept apart from zanCount; setting one does not change the other.
     */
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
