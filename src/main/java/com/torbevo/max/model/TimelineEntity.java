/*
 * Models one timeline item: a feed id, its author as both an id and a UserEntity, content types, a
 * MultiContentEntity body, tags, a creation time, counters and per-viewer flags, plus its thread,
 * latest replies and products. Every field is a plain mutable property and the class computes
 * nothing, so the values it holds twice must be kept consistent by whoever fills them. Getters
 * hand back the stored list, Date and entity references themselves, so changing a returned object
 * changes this item.
 */
package com.torbevo.max.model;

import java.util.Date;
import java.util.List;

public class TimelineEntity {

    private long feedId;
    /**
     * userId and user.getUserId() are stored separately and no setter here keeps them equal, so
     * code that sets one must also set the other when both are read.
     */
    private long userId;
    private UserEntity user;
    private String traceId;
    private List<String> contentTypes;
    private MultiContentEntity content;
    private List<String> tags;
    private Date createTime;
    private int zanCount;
    private boolean hasZaned;
    private boolean hasAddToFav;
    private boolean hasFollowed;
    /**
     * replyCount sits beside thread, whose ThreadEntity has its own reply count; neither setter
     * updates the other.
     */
    private int replyCount;
    /**
     * threadId likewise duplicates the id inside thread, with no link kept between the two.
     */
    private long threadId;
    private ThreadEntity thread;
    private List<PostEntity> latestReplies;
    private List<FeedProductEntity> products;
    /**
     * hasDel is an int rather than a boolean, so any int is accepted, and a fresh instance reports
     * 0.
     */
    private int hasDel;
    /**
     * Starts false on a new instance; only setPending changes it.
     */
    private boolean pending;

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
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

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public List<String> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * The is prefix makes JavaBean introspection see this as the boolean property hasZaned,
     * matching the field name.
     */
    public boolean isHasZaned() {
        return hasZaned;
    }

    public void setHasZaned(boolean hasZaned) {
        this.hasZaned = hasZaned;
    }

    public boolean isHasAddToFav() {
        return hasAddToFav;
    }

    public void setHasAddToFav(boolean hasAddToFav) {
        this.hasAddToFav = hasAddToFav;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public ThreadEntity getThread() {
        return thread;
    }

    public void setThread(ThreadEntity thread) {
        this.thread = thread;
    }

    public List<PostEntity> getLatestReplies() {
        return latestReplies;
    }

    public void setLatestReplies(List<PostEntity> latestReplies) {
        this.latestReplies = latestReplies;
    }

    public List<FeedProductEntity> getProducts() {
        return products;
    }

    public void setProducts(List<FeedProductEntity> products) {
        this.products = products;
    }

    public int getHasDel() {
        return hasDel;
    }

    public void setHasDel(int hasDel) {
        this.hasDel = hasDel;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
