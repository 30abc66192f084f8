/*
 * Returns a list of ActivityEntity items together with an int total; the total is set separately
 * and is not computed from the list size, so the two can differ.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ActivityEntity;

import java.util.List;

public class ActivityListResponse {

    private List<ActivityEntity> activities;
    private int total;

    public List<ActivityEntity> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivityEntity> activities) {
        this.activities = activities;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
