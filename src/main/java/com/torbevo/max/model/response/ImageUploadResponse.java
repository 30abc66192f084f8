/*
 * Wraps a list of image-upload options. The list stays null until set, and the setter stores the
 * caller's reference rather than a copy.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ImageUploadOption;

import java.util.List;

public class ImageUploadResponse {

    private List<ImageUploadOption> imageUploadOptions;

    public List<ImageUploadOption> getImageUploadOptions() {
        return imageUploadOptions;
    }

    public void setImageUploadOptions(List<ImageUploadOption> imageUploadOptions) {
        this.imageUploadOptions = imageUploadOptions;
    }

}
