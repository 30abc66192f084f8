/*
 * Returns recommended users as full UserEntity objects with an int total; unlike
 * RecommendedUserForNewResponse it uses UserEntity, and the total is not derived from the list.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.UserEntity;

import java.util.List;

public class RecommendedUserResponse {

    private List<UserEntity> recommendedUsers;
    private int total;

    public List<UserEntity> getRecommendedUsers() {
        return recommendedUsers;
    }

    public void setRecommendedUsers(List<UserEntity> recommendedUsers) {
        this.recommendedUsers = recommendedUsers;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
