/*
 * Groups four strings as mutable fields: a title, content text, a link url and an image url. No
 * setter validates or trims its argument, and any field not set stays null.
 */
package com.torbevo.max.model;

public class ShareJsonEntity {

    private String title;
    private String content;
    private String linkUrl;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
