/*
 * Describes a product attached to a post (two ids, title, price, image URL) and implements
 * Parcelable. That lets it travel between Android components and be nested inside ImageTagInfo's
 * parcel.
 */
package com.torbevo.max.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedProductEntity implements Parcelable {

    private long feedProductId;
    private long productId;
    private String title;
    /**
     * The price is a double here, while ImageTagInfo keeps its own price as a string.
     */
    private double price;
    private String imageUrl;

    /**
     * The no-argument constructor leaves both ids 0, the price 0.0 and the strings null until the
     * setters fill them.
     */
    public FeedProductEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs, a string, a double,
     * a string. A mismatch would shift every later read.
     */
    protected FeedProductEntity(Parcel in) {
        feedProductId = in.readLong();
        productId = in.readLong();
        title = in.readString();
        price = in.readDouble();
        imageUrl = in.readString();
    }

    public long getFeedProductId() {
        return feedProductId;
    }

    public void setFeedProductId(long feedProductId) {
        this.feedProductId = feedProductId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(feedProductId);
        dest.writeLong(productId);
        dest.writeString(title);
        dest.writeDouble(price);
        dest.writeString(imageUrl);
    }

    /**
     * ImageTagInfo's readParcelable finds this CREATOR through the class loader it passes, so this
     * field has to stay public, static and named CREATOR.
     */
    public static final Creator<FeedProductEntity> CREATOR = new Creator<FeedProductEntity>() {
        @Override
        public FeedProductEntity createFromParcel(Parcel in) {
            return new FeedProductEntity(in);
        }

        @Override
        public FeedProductEntity[] newArray(int size) {
            return new FeedProductEntity[size];
        }
    };
}
