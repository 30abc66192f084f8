/*
 * Pairs a total count with a list of reply notices. total is stored separately from the list, so
 * it need not equal the list's size. The list stays null until set.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.FeedReplyNoticeEntity;

import java.util.List;

public class NoticeNewReplyResponse {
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

    @Override
    public String toString() {
        return "NoticeNewReplyResponse{" +
                "total=" + total +
                ", feedReplyNotice=" + feedReplyNotice +
                '}';
    }
}
