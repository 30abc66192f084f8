package com.torbevo.max.model;

/**
 * Records a follow notice: the full UserEntity of the follower, but only the id of the followed
 * user.
 */
public class NoticeNewFollowEntity {

    private UserEntity fromUser;
    private long toUserId;

    public UserEntity getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserEntity fromUser) {
        this.fromUser = fromUser;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
