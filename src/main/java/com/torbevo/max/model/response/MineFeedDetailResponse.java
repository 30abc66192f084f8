/*
 * Carries one user's profile and a list of that user's timeline entries. It adds paging state
 * alongside: a total count, whether more entries remain, the cursor for the next request, and a
 * time value.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;

import java.util.Date;
import java.util.List;

public class MineFeedDetailResponse {
    private UserEntity user; // 个人信息
    private List<TimelineEntity> userTimeline; // 个人Feeds
    /**
     * This is set apart from userTimeline, so it can differ from the list's size.
     */
    private int feedCount; // feed总数
    /**
     * hasMore and nextCursor are separate fields, and nothing here keeps them consistent; for
     * example, hasMore false with cursor 20 is allowed.
     */
    private boolean hasMore;
    /**
     * This defaults to 0 when never set; feedCount also defaults to 0 and hasMore to false.
     */
    private int nextCursor;
    /**
     * Date is mutable and is stored by reference, so changing the passed object also changes this
     * reply.
     */
    private Date currentTime;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public List<TimelineEntity> getUserTimeline() {
        return userTimeline;
    }

    public void setUserTimeline(List<TimelineEntity> userTimeline) {
        this.userTimeline = userTimeline;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(int nextCursor) {
        this.nextCursor = nextCursor;
    }
}
