/*
 * Holds one timeline entry for this reply; it remains null until setFeed stores it.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TimelineEntity;

public class PubFeedResponse {
    private TimelineEntity feed;

    public TimelineEntity getFeed() {
        return feed;
    }

    public void setFeed(TimelineEntity feed) {
        this.feed = feed;
    }
}
