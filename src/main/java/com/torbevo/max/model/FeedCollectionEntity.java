/*
 * Describes one curated collection of feeds. It holds a title, cover image, per-feed first images,
 * counters, a linked thread and the feed list itself, each exposed through a getter and setter
 * pair. The thread appears both as threadId and as a ThreadEntity object, and the feeds both as
 * feedCount and as a list. Nothing here keeps either pair in step, so whoever fills the object
 * must set both halves.
 */
package com.torbevo.max.model;

import java.util.Date;
import java.util.List;

/**
 * Description: 本期精选
 */
public class FeedCollectionEntity {

    private long id;
    private String title;
    private String imageCover;
    //feed id 和 图片地址
    private List<FeedImage> imageList;
    //内容数量
    private int feedCount;
    //浏览数量 阅读
    private int viewCount;
    //点赞数量
    private int zanCount;
    /**
     * Id of the linked thread; the thread field may carry the full object.
     */
    private long threadId;
    //生效时间
    private Date effectiveTime;

    private Date createTime;

    private Date modifyTime;

    private ThreadEntity thread;

    /**
     * Full feed entries, which may be null when only imageList is filled.
     */
    private List<TimelineEntity> feeds;

    /**
     * 图片实体
     */
    public class FeedImage {
        private long feedId;
        private String firstImage;

        public long getFeedId() {
            return feedId;
        }

        public void setFeedId(long feedId) {
            this.feedId = feedId;
        }

        public String getFirstImage() {
            return firstImage;
        }

        public void setFirstImage(String firstImage) {
            this.firstImage = firstImage;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public List<FeedImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<FeedImage> imageList) {
        this.imageList = imageList;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public Date getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(Date effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public ThreadEntity getThread() {
        return thread;
    }

    public void setThread(ThreadEntity thread) {
        this.thread = thread;
    }

    public List<TimelineEntity> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<TimelineEntity> feeds) {
        this.feeds = feeds;
    }
}
