/*
 * Holds a follower list of users and a total, and the setters store the given values as they are.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.UserEntity;

import java.util.List;

public class UserFollowerResponse {

    private List<UserEntity> followers;
    /**
     * Defaults to 0 and is not tied to the size of the list.
     */
    private int total;

    public List<UserEntity> getFollowers() {
        return followers;
    }

    public void setFollowers(List<UserEntity> followers) {
        this.followers = followers;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
