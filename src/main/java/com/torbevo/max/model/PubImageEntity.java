package com.torbevo.max.model;

/**
 * Tracks one image being published: remote URL, size, local path and upload progress, all as plain
 * mutable fields.
 */
public class PubImageEntity {

    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    /**
     * The path and the URL are stored separately. Neither is filled in from the other here.
     */
    private String imagePath;
    /**
     * The uploading flag and the percentage are not linked. Setting one never changes the other,
     * and the percentage has no range check, so values outside 0 to 100 are kept as given.
     */
    private boolean uploading;
    private int uploadPercent;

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public int getUploadPercent() {
        return uploadPercent;
    }

    public void setUploadPercent(int uploadPercent) {
        this.uploadPercent = uploadPercent;
    }
}
