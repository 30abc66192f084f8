/*
 * Holds a user's profile and account data: identity, contact and profile text, gender and type
 * codes, location as text and as coordinates, height and weight with two related int fields,
 * follow and favourite counters, a follow flag, an access token and three timestamps. It
 * implements Serializable, and every field type is a primitive, String, Double or Date, all of
 * which Java serialization can write, so an instance can be serialized whole. Every setter stores
 * its argument as given, and every getter returns the stored value or reference.
 */
package com.torbevo.max.model;

import java.io.Serializable;
import java.util.Date;

public class UserEntity implements Serializable {

    private long userId;
    private String nickname;
    private String avatar;
    private String mobile;
    private String signature;
    /**
     * gender and userType are bare ints with no range check, and both read 0 until set.
     */
    private int gender;
    private int userType;
    private String expertTitle;
    private String recommendedReason;
    private String province;
    private String city;
    private String district;
    /**
     * longitude and latitude are boxed Double, so they can be null; unboxing a null result into a
     * double throws NullPointerException.
     */
    private Double longitude;
    private Double latitude;
    /**
     * height and weight are ints with no unit or bounds enforced here; 0 is the value on a fresh
     * instance.
     */
    private int height;
    private int weight;
    /**
     * fillBodyData and allowDisplayBodyData are plain ints; this class accepts any value and
     * starts both at 0.
     */
    private int fillBodyData;
    private int allowDisplayBodyData;
    /**
     * followCount and followedCount are separate counters; nothing here derives either one from
     * the other or from hasFollowed.
     */
    private int followCount;
    private int followedCount;
    private int favCount;
    private boolean hasFollowed;
    /**
     * Kept as a plain String and written along with the other fields when the object is
     * serialized, since the field is not marked transient.
     */
    private String accessToken;
    /**
     * The three Date fields are returned by reference, so a caller that mutates a returned Date
     * changes this user's stored time.
     */
    private Date createTime;
    private Date lastLoginTime;
    private Date lastLocationChangeTime;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getExpertTitle() {
        return expertTitle;
    }

    public void setExpertTitle(String expertTitle) {
        this.expertTitle = expertTitle;
    }

    public String getRecommendedReason() {
        return recommendedReason;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getFillBodyData() {
        return fillBodyData;
    }

    public void setFillBodyData(int fillBodyData) {
        this.fillBodyData = fillBodyData;
    }

    public int getAllowDisplayBodyData() {
        return allowDisplayBodyData;
    }

    public void setAllowDisplayBodyData(int allowDisplayBodyData) {
        this.allowDisplayBodyData = allowDisplayBodyData;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Date getLastLocationChangeTime() {
        return lastLocationChangeTime;
    }

    public void setLastLocationChangeTime(Date lastLocationChangeTime) {
        this.lastLocationChangeTime = lastLocationChangeTime;
    }
}
