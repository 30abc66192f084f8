/*
 * Bundles one tag with a list of timeline entries and a count, so a single reply carries all
 * three.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.TimelineEntity;

import java.util.List;

public class TagDetailResponse {

    private TagEntity tag;
    private List<TimelineEntity> feeds;
    /**
     * Set on its own and not tied to the size of feeds; an unset total reads 0.
     */
    private int total;

    public TagEntity getTag() {
        return tag;
    }

    public void setTag(TagEntity tag) {
        this.tag = tag;
    }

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
