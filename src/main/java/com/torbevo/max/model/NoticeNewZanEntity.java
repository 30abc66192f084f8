package com.torbevo.max.model;

import java.util.Date;

/**
 * Records a notice that ties a UserEntity to the post it concerns, summarised as
 * FeedBriefInfoEntity, plus a creation time.
 */
public class NoticeNewZanEntity {

    private UserEntity fromUser;
    private FeedBriefInfoEntity feedBriefInfo;
    /**
     * Date is mutable and held by reference, so changing the Date passed in also changes this
     * notice's time.
     */
    private Date createTime;

    public UserEntity getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserEntity fromUser) {
        this.fromUser = fromUser;
    }

    public FeedBriefInfoEntity getFeedBriefInfo() {
        return feedBriefInfo;
    }

    public void setFeedBriefInfo(FeedBriefInfoEntity feedBriefInfo) {
        this.feedBriefInfo = feedBriefInfo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
