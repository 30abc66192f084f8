/*
 * Summarises a post in a few fields: the post and author ids, the author's nickname, the text and
 * a cover image. NoticeNewZanEntity uses it to point at the post a notice is about.
 */
package com.torbevo.max.model;

public class FeedBriefInfoEntity {

    /**
     * Both ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long feedId;
    private long userId;
    private String nickname;
    private String text;
    private String imageCover;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }
}
