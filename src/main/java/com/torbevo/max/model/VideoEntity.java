/*
 * Describes a video by title, content text, cover and video urls, a duration, a publish time, view
 * and zan counts and an attached ThreadEntity; all are independent mutable fields with no checks.
 */
package com.torbevo.max.model;

import java.util.Date;

public class VideoEntity {

    private String title;
    private String content;
    private String coverUrl;
    private String videoUrl;
    /**
     * duration is a long with no unit stated or enforced here; a fresh instance reports 0.
     */
    private long duration;
    /**
     * Unlike SysMessageEntity's string time, pubTime here is a Date, and the getter returns the
     * same instance that was set.
     */
    private Date pubTime;
    private int viewCount;
    private int zanCount;
    /**
     * The thread's own reply count is the only reply figure reachable from a video; thread is null
     * until setThread is called.
     */
    private ThreadEntity thread;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Date getPubTime() {
        return pubTime;
    }

    public void setPubTime(Date pubTime) {
        this.pubTime = pubTime;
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

    public ThreadEntity getThread() {
        return thread;
    }

    public void setThread(ThreadEntity thread) {
        this.thread = thread;
    }
}
