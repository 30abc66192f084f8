/*
 * Bundles post text, edited images and tag strings into one Parcelable so a draft can pass between
 * Android components. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.torbevo.max.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DraftEntity implements Parcelable {

    private String feedText;
    private List<ImageEditResultInfo> images;
    private List<String> tags;

    public DraftEntity(String feedText, List<ImageEditResultInfo> images, List<String> tags) {
        this.feedText = feedText;
        this.images = images;
        this.tags = tags;
    }

    /**
     * Reads text, then images, then tags, the same order writeToParcel writes them. Reordering
     * only one side would misread the data.
     */
    protected DraftEntity(Parcel in) {
        feedText = in.readString();
        // The image list is rebuilt through ImageEditResultInfo.CREATOR, so each image, including
        // its tag list, is unparcelled in turn.
        images = in.createTypedArrayList(ImageEditResultInfo.CREATOR);
        tags = in.createStringArrayList();
    }

    public String getFeedText() {
        return feedText;
    }

    public void setFeedText(String feedText) {
        this.feedText = feedText;
    }

    public List<ImageEditResultInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageEditResultInfo> images) {
        this.images = images;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedText);
        dest.writeTypedList(images);
        dest.writeStringList(tags);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a DraftEntity from a Parcel.
     */
    public static final Creator<DraftEntity> CREATOR = new Creator<DraftEntity>() {
        @Override
        public DraftEntity createFromParcel(Parcel in) {
            return new DraftEntity(in);
        }

        @Override
        public DraftEntity[] newArray(int size) {
            return new DraftEntity[size];
        }
    };
}
