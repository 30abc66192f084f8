/*
 * Wraps a single timeline entity as the result of publishing a feed; feed stays null until set.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TimelineEntity;

/**
 * Description: 用户发布动态接口返回<br/>
 */

public class UserPubFeedResponse {

    private TimelineEntity feed;

    public TimelineEntity getFeed() {
        return feed;
    }

    public void setFeed(TimelineEntity feed) {
        this.feed = feed;
    }

}
