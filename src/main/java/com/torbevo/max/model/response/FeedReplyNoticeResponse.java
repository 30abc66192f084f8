/*
 * Carries a total count along with a list of feed-reply notices.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.FeedReplyNoticeEntity;

import java.util.List;

public class FeedReplyNoticeResponse {
    /**
     * The total is set separately from the list, so nothing makes it equal the list's size.
     */
    private int total;
    private List<FeedReplyNoticeEntity> feedReplyNotice;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FeedReplyNoticeEntity> getFeedReplyNotice() {
        return feedReplyNotice;
    }

    public void setFeedReplyNotice(List<FeedReplyNoticeEntity> feedReplyNotice) {
        this.feedReplyNotice = feedReplyNotice;
    }

    /**
     * The output is labelled NoticeNewReplyResponse and lists the total before the notices.
     */
    @Override
    public String toString() {
        return "NoticeNewReplyResponse{" +
                "total=" + total +
                ", feedReplyNotice=" + feedReplyNotice +
                '}';
    }
}
