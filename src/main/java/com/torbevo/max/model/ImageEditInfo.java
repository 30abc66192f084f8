/*
 * Carries the edit state of one image: its file path, sample size, EXIF rotation, and lists of
 * tags and stickers. Both lists start empty. Getters return the live lists, so changes made
 * through them change this object, and the setters put the caller's list in place.
 */
package com.torbevo.max.model;

import java.util.ArrayList;
import java.util.List;

public class ImageEditInfo {
    private String filePath;
    private int sampleSize;
    private int exifRotation;
    private List<ImageTagInfo> tags = new ArrayList<ImageTagInfo>();
    private List<ImageStickerInfo> stickers = new ArrayList<ImageStickerInfo>();

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    public int getExifRotation() {
        return exifRotation;
    }

    public void setExifRotation(int exifRotation) {
        this.exifRotation = exifRotation;
    }

    public List<ImageTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<ImageTagInfo> tags) {
        this.tags = tags;
    }

    public List<ImageStickerInfo> getStickers() {
        return stickers;
    }

    public void setStickers(List<ImageStickerInfo> stickers) {
        this.stickers = stickers;
    }
}
