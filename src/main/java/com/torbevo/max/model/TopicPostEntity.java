/*
 * Holds one post under a topic: its tpId, the author as id and UserEntity, a MultiContentEntity
 * body, a creation time, a zan count and a hasZaned flag, all as independent mutable fields.
 */
package com.torbevo.max.model;

import java.util.Date;

public class TopicPostEntity {

    private long tpId;
    private long userId;
    /**
     * user and userId are not linked; each setter writes only its own field, so both must be set
     * when both are read.
     */
    private UserEntity user;
    private MultiContentEntity content;
    /**
     * Returned as the stored Date reference, not a copy, so changes to the returned Date also show
     * up here.
     */
    private Date createTime;
    private int zanCount;
    private boolean hasZaned;

    public long getTpId() {
        return tpId;
    }

    public void setTpId(long tpId) {
        this.tpId = tpId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public boolean isHasZaned() {
        return hasZaned;
    }

    public void setHasZaned(boolean hasZaned) {
        this.hasZaned = hasZaned;
    }
}
