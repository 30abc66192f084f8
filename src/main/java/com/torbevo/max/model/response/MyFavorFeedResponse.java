/*
 * Pairs a total count with a list of timeline entries in favFeeds. The total is set on its own, so
 * it may differ from the list's size.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TimelineEntity;

import java.util.List;

public class MyFavorFeedResponse {

    private int total;
    private List<TimelineEntity> favFeeds;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TimelineEntity> getFavFeeds() {
        return favFeeds;
    }

    public void setFavFeeds(List<TimelineEntity> favFeeds) {
        this.favFeeds = favFeeds;
    }

    /**
     * Prints the total first, then the list's own string form, or null if the list was never set.
     */
    @Override
    public String toString() {
        return "MyFavorFeedResponse{" +
                "total=" + total +
                ", favFeeds=" + favFeeds +
                '}';
    }
}
