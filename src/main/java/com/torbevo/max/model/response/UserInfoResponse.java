/*
 * Pairs a user entity with a flag telling whether the user existed.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.UserEntity;

public class UserInfoResponse {

    private UserEntity user;
    /**
     * Defaults to false, so an unset flag reads as not existing, whatever user is held.
     */
    private boolean userExisted;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public boolean isUserExisted() {
        return userExisted;
    }

    public void setUserExisted(boolean userExisted) {
        this.userExisted = userExisted;
    }
}
