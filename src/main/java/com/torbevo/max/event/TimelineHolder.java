/*
 * Wraps one timeline entity, given at construction and replaceable through the setter.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.TimelineEntity;

public class TimelineHolder {
    private TimelineEntity timeline;

    public TimelineHolder(TimelineEntity timeline) {
        this.timeline = timeline;
    }

    public TimelineEntity getTimeline() {
        return timeline;
    }

    public void setTimeline(TimelineEntity timeline) {
        this.timeline = timeline;
    }
}
