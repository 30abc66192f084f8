/*
 * Mutable bundle of four int counters (likes, comments, shares and views) plus three strings: a
 * title, subtitle and url. Counters start at 0 and strings at null. No method here computes,
 * checks or bounds any value, so whatever a caller sets is exactly what a receiver reads.
 */
package com.torbevo.max.event;

public class StatsInfo {
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private int viewCount;
    /**
     * The text fields do not depend on the counters, so they may stay null when only counts are
     * set.
     */
    private String title;
    private String subtitle;
    private String url;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
