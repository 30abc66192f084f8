/*
 * Holds sticker settings as a list of groups, each group being a list of ImageStickerLocalFileInfo
 * file names.
 */
package com.torbevo.max.model;

import java.util.List;

public class ImageStickerLocalSettingsInfo {

    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    /**
     * Being static, Group can be built and deserialized without an enclosing settings object. Its
     * image list is null until set.
     */
    public static class Group {

        private List<ImageStickerLocalFileInfo> images;

        public List<ImageStickerLocalFileInfo> getImages() {
            return images;
        }

        public void setImages(List<ImageStickerLocalFileInfo> images) {
            this.images = images;
        }
    }
}
