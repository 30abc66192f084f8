/*
 * Holds the timeline entry named as deleted. toString prints that entry's own string form, or null
 * if it was never set.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TimelineEntity;

public class DelFeedResponse {
    private TimelineEntity deleted_feed;

    public TimelineEntity getDeleted_feed() {
        return deleted_feed;
    }

    public void setDeleted_feed(TimelineEntity deleted_feed) {
        this.deleted_feed = deleted_feed;
    }

    @Override
    public String toString() {
        return "DelFeedResponse{" +
                "deleted_feed=" + deleted_feed +
                '}';
    }
}
