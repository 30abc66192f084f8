/*
 * Describes a tag by name, description, picture url, thumbnail url, flag icon and a popular
 * integer; all six are independent mutable fields with plain accessors.
 */
package com.torbevo.max.model;

public class TagEntity {

    private String name;
    private String description;
    private String picUrl;
    private String thumbUrl;
    private String flagIcon;
    /**
     * popular is a bare int; nothing here limits its range, and a fresh instance reports 0.
     */
    private int popular;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFlagIcon() {
        return flagIcon;
    }

    public void setFlagIcon(String flagIcon) {
        this.flagIcon = flagIcon;
    }

    public int getPopular() {
        return popular;
    }

    public void setPopular(int popular) {
        this.popular = popular;
    }
}
