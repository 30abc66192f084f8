package com.torbevo.max.model;

import java.util.List;

/**
 * Pairs a text body with a list of ImageEntity images. PubFeedEntity, PendingFeedEntity and
 * PubTopicEntity reuse it as their content.
 */
public class MultiContentEntity {

    private String text;
    private List<ImageEntity> images;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }
}
