/*
 * Data holder for an activity entry: numeric id, title, link URL and picture URL, each with a
 * plain getter and setter and no checks. Unset strings stay null and actId stays 0.
 */
package com.torbevo.max.model;

public class ActivityEntity {

    private long actId;
    private String title;
    private String url;
    private String picUrl;

    public long getActId() {
        return actId;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
