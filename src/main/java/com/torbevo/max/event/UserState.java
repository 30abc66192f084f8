/*
 * Pairs a user entity with a following flag, each set on its own and defaulting to null and false.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.UserEntity;

public class UserState {
    private boolean following;
    private UserEntity user;

    public boolean getFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

}
