/*
 * Returns a list of NoticeNewFollowEntity items with an int total; the total is stored
 * independently of the list, so it need not match the list's size.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.NoticeNewFollowEntity;

import java.util.List;

public class FollowNoticeResponse {

    private List<NoticeNewFollowEntity> followNotice;
    private int total;

    public List<NoticeNewFollowEntity> getFollowNotice() {
        return followNotice;
    }

    public void setFollowNotice(List<NoticeNewFollowEntity> followNotice) {
        this.followNotice = followNotice;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
