/*
 * Holds one feed item's content: a text string and a list of image entities. Both fields stay null
 * until set, and toString prints them as they are.
 */
package com.torbevo.max.model;

import java.util.List;

public class FeedContentEntity {

    private String text;
    private List<FeedImageEntity> images;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<FeedImageEntity> getImages() {
        return images;
    }

    public void setImages(List<FeedImageEntity> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        return "FeedContentEntity{" +
                "text='" + text + '\'' +
                ", images=" + images +
                '}';
    }
}
