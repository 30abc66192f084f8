/*
 * Holds a list of timeline entries and a total count. The total is set separately, so it can
 * differ from the list size, e.g. 10 entries returned with a total of 42.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TimelineEntity;

import java.util.List;

public class SearchFeedResponse {

    private List<TimelineEntity> feeds;
    private int total;

    public List<TimelineEntity> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<TimelineEntity> feeds) {
        this.feeds = feeds;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
