/*
 * Pairs one timeline entry with a list of users held in userZaned. Both fields stay null until
 * set, and the list is stored by reference.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;

import java.util.List;

public class ZanListResponse {
    private TimelineEntity feed;
    private List<UserEntity> userZaned;

    public TimelineEntity getFeed() {
        return feed;
    }

    public void setFeed(TimelineEntity feed) {
        this.feed = feed;
    }

    public List<UserEntity> getUserZaned() {
        return userZaned;
    }

    public void setUserZaned(List<UserEntity> userZaned) {
        this.userZaned = userZaned;
    }

    /**
     * Embeds the entry's and the list's own string forms, printing null for either one that was
     * left unset.
     */
    @Override
    public String toString() {
        return "ZanListResponse{" +
                "feed=" + feed +
                ", userZaned=" + userZaned +
                '}';
    }
}
