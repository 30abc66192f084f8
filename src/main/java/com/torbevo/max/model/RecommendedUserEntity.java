/*
 * Holds a user id, nickname, avatar, an integer user type and a recommendation reason string; each
 * setter stores its argument unchanged and each getter returns it.
 */
package com.torbevo.max.model;

public class RecommendedUserEntity {

    private long userId;
    private String nickname;
    private String avatar;
    /**
     * userType is a bare int with no range check here, so any value is accepted, and a fresh
     * instance reports 0.
     */
    private int userType;
    private String recommendedReason;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getRecommendedReason() {
        return recommendedReason;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
    }
}
