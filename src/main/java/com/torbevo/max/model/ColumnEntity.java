/*
 * Holds one column item, as listed by ChannelEntity: an int id, a title, a subtitle and an image
 * string.
 */
package com.torbevo.max.model;

public class ColumnEntity {

    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int ccId;
    private String title;
    private String subtitle;
    private String image;

    public int getCcId() {
        return ccId;
    }

    public void setCcId(int ccId) {
        this.ccId = ccId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
