/*
 * Orders timeline entities newest first by comparing their creation times in reverse.
 */
package com.torbevo.max.model.comparator;

import com.torbevo.max.model.TimelineEntity;

import java.util.Comparator;

public class TimelineComparator implements Comparator<TimelineEntity> {

    /**
     * create_time 降序
     * */
    @Override
    public int compare(TimelineEntity o1, TimelineEntity o2) {
        // The arguments are swapped so that a later time sorts first, e.g. 5 before 3.
        return o2.getCreateTime().compareTo(o1.getCreateTime());
    }
}
