/*
 * Holds a followee list of users and a total, each read and written through plain accessors.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.UserEntity;

import java.util.List;

public class UserFolloweeResponse {

    /**
     * Starts null; getFollowees returns whatever list was last set.
     */
    private List<UserEntity> followees;
    private int total;

    public List<UserEntity> getFollowees() {
        return followees;
    }

    public void setFollowees(List<UserEntity> followees) {
        this.followees = followees;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
