/*
 * Pairs a timeline entity with a date. The constructor takes only the timeline, so date stays null
 * until setDate is called.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.TimelineEntity;

import java.util.Date;

public class TimelineWithDate {
    private TimelineEntity timeline;
    private Date date;

    public TimelineWithDate(TimelineEntity timeline) {
        this.timeline = timeline;
    }

    public TimelineEntity getTimeline() {
        return timeline;
    }

    public void setTimeline(TimelineEntity timeline) {
        this.timeline = timeline;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
