/*
 * Holds a titled image plus a content-type string and a map of string pairs that go with it.
 */
package com.torbevo.max.model;

import java.util.Map;

public class FirstScreenEntity {

    private String image;
    private String title;
    private String contentType;
    /**
     * The map is stored as given. This class never reads its keys or checks them against
     * contentType, and it is null until set.
     */
    private Map<String, String> content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Map<String, String> getContent() {
        return content;
    }

    public void setContent(Map<String, String> content) {
        this.content = content;
    }
}
