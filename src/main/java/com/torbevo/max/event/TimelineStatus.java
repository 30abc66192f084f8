/*
 * Pairs a timeline entity with a selected flag; both can be changed and start as null and false.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.TimelineEntity;

public class TimelineStatus {
    private boolean selected;
    private TimelineEntity timeline;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TimelineEntity getTimeline() {
        return timeline;
    }

    public void setTimeline(TimelineEntity timeline) {
        this.timeline = timeline;
    }
}
