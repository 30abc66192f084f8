/*
 * Describes one image: its URL, its pixel size and the tags placed on it. Every field is a plain
 * settable value.
 */
package com.torbevo.max.model;

import java.util.List;

public class FeedImageEntity {

    private String imageUrl;
    /**
     * Width and height are stored as given, with no sign or range check. Both read 0 until set.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The list holds FeedImageTagsEntity elements, not the FeedImageTagEntity type that
     * ImageEntity uses, so the two image classes do not share tag lists.
     */
    private List<FeedImageTagsEntity> imageTags;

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

    public List<FeedImageTagsEntity> getImageTags() {
        return imageTags;
    }

    public void setImageTags(List<FeedImageTagsEntity> imageTags) {
        this.imageTags = imageTags;
    }
}
