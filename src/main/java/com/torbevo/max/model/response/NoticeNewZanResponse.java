/*
 * Groups zan notices and fav notices under one shared total, which is stored independently of both
 * list sizes. The class has no toString, so printing it shows the default Object form.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.NoticeNewZanEntity;

import java.util.List;

public class NoticeNewZanResponse {
    private int total;
    private List<NoticeNewZanEntity> zanNotice;
    private List<NoticeNewZanEntity> favNotice;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NoticeNewZanEntity> getZanNotice() {
        return zanNotice;
    }

    public void setZanNotice(List<NoticeNewZanEntity> zanNotice) {
        this.zanNotice = zanNotice;
    }

    public List<NoticeNewZanEntity> getFavNotice() {
        return favNotice;
    }

    public void setFavNotice(List<NoticeNewZanEntity> favNotice) {
        this.favNotice = favNotice;
    }

}
