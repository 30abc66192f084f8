/*
 * Records the outcome of editing one image: three file paths, pixel size, sample size, EXIF
 * rotation and the tags placed on it. It implements Parcelable so DraftEntity can carry a list of
 * these. The Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.torbevo.max.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ImageEditResultInfo implements Parcelable {

    /**
     * The source, cropped and final paths are stored independently. None is derived from another,
     * and any of them may be null.
     */
    private String imageSrcPath;
    private String imageCroppedPath;
    private String imageFinalPath;
    private int width;
    private int height;
    /**
     * Sample size and rotation are stored exactly as given. No scaling or rotation is applied to
     * width, height or the tag points here.
     */
    private int sampleSize;
    private int exifRotation;
    /**
     * Starts as an empty list, so a freshly built instance returns a non-null list. The Parcel
     * constructor and setTags replace this list.
     */
    private List<ImageTagInfo> tags = new ArrayList<ImageTagInfo>();

    public ImageEditResultInfo() {
    }

    /**
     * Reads three strings, four ints and the tag list, the same order writeToParcel writes them.
     * Changing one side alone would misread every later field.
     */
    protected ImageEditResultInfo(Parcel in) {
        imageSrcPath = in.readString();
        imageCroppedPath = in.readString();
        imageFinalPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        sampleSize = in.readInt();
        exifRotation = in.readInt();
        // Rebuilt through ImageTagInfo.CREATOR. A null list written by writeTypedList comes back
        // as null, not as the empty list the field otherwise starts with.
        tags = in.createTypedArrayList(ImageTagInfo.CREATOR);
    }

    public String getImageSrcPath() {
        return imageSrcPath;
    }

    public void setImageSrcPath(String imageSrcPath) {
        this.imageSrcPath = imageSrcPath;
    }

    public String getImageCroppedPath() {
        return imageCroppedPath;
    }

    public void setImageCroppedPath(String imageCroppedPath) {
        this.imageCroppedPath = imageCroppedPath;
    }

    public String getImageFinalPath() {
        return imageFinalPath;
    }

    public void setImageFinalPath(String imageFinalPath) {
        this.imageFinalPath = imageFinalPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    /**
     * Accepts null, which overrides the empty-list default. Callers of getTags then have to handle
     * null.
     */
    public void setTags(List<ImageTagInfo> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageSrcPath);
        dest.writeString(imageCroppedPath);
        dest.writeString(imageFinalPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(sampleSize);
        dest.writeInt(exifRotation);
        dest.writeTypedList(tags);
    }

    /**
     * Used by DraftEntity's createTypedArrayList to rebuild each image in its list.
     */
    public static final Creator<ImageEditResultInfo> CREATOR = new Creator<ImageEditResultInfo>() {
        @Override
        public ImageEditResultInfo createFromParcel(Parcel in) {
            return new ImageEditResultInfo(in);
        }

        @Override
        public ImageEditResultInfo[] newArray(int size) {
            return new ImageEditResultInfo[size];
        }
    };
}
