package com.torbevo.max.model;

/**
 * Wraps a single file name for one sticker image.
 */
public class ImageStickerLocalFileInfo {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
