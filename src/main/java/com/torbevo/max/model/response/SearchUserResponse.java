/*
 * Holds the users found by a search and a total, both filled in through plain setters.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.UserEntity;

import java.util.List;

public class SearchUserResponse {

    private List<UserEntity> users;
    /**
     * Stored apart from the list and never computed from its size.
     */
    private int total;

    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
