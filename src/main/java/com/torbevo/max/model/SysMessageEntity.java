/*
 * Holds five string values: an id, a title, a url, a picture url and a publish time.
 */
package com.torbevo.max.model;

public class SysMessageEntity {

    /**
     * smgId is a String, so unlike the long ids in the neighbouring entities it starts as null
     * rather than 0.
     */
    private String smgId;
    private String title;
    private String url;
    private String picUrl;
    /**
     * pubTime is kept as a String, not a Date, so no parsing or format check happens here and any
     * text is accepted.
     */
    private String pubTime;

    public String getSmgId() {
        return smgId;
    }

    public void setSmgId(String smgId) {
        this.smgId = smgId;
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

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }
}
