/*
 * Describes one image: its URL, its pixel size and its tags. It is the image element of
 * MultiContentEntity.
 */
package com.torbevo.max.model;

import java.util.List;

public class ImageEntity {

    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    /**
     * The list holds FeedImageTagEntity elements. That differs from FeedImageEntity's tag type, so
     * this class cannot stand in for it.
     */
    private List<FeedImageTagEntity> imageTags;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public List<FeedImageTagEntity> getImageTags() {
        return imageTags;
    }

    public void setImageTags(List<FeedImageTagEntity> imageTags) {
        this.imageTags = imageTags;
    }
}
