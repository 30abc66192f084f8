/*
 * Describes one tag placed on an image. It holds text, brand, category, price, color, an optional
 * FeedProductEntity, two coordinate pairs and a direction. It implements Parcelable so
 * ImageEditResultInfo can carry a list of these tags, and the Parcel constructor must read fields
 * in the same order writeToParcel writes them. Only the layout coordinates change after
 * construction, through setPointOffset.
 */
package com.torbevo.max.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageTagInfo implements Parcelable {

    private String tagType;
    private String text;
    private String brand;
    private String category;
    private long categoryDcId;
    /**
     * The price and its unit are free-form strings, unlike FeedProductEntity's double price. No
     * numeric parsing or check is done here.
     */
    private String price;
    private String priceUnit;
    private String color;
    /**
     * Optional nested product, which may be null. It is written with writeParcelable, so its class
     * travels with its data.
     */
    private FeedProductEntity productData;
    /**
     * There are two separate coordinate pairs, one for the image and one for the layout. Setting
     * or shifting one pair never updates the other.
     */
    private int pointXInImage;
    private int pointYInImage;
    private int pointXInLayout;
    private int pointYInLayout;
    /**
     * Stored as a plain int with no range check. It reads 0 until set.
     */
    private int direction;

    public ImageTagInfo() {
    }

    /**
     * Sets only the type, the text and the layout point. Every other field keeps its default,
     * including an image point of (0, 0).
     */
    public ImageTagInfo(String tagType, String text, int pointXInLayout, int pointYInLayout) {
        this.tagType = tagType;
        this.text = text;
        this.pointXInLayout = pointXInLayout;
        this.pointYInLayout = pointYInLayout;
    }

    /**
     * Reads four strings, a long, three strings, the nested product, then five ints. This is the
     * same order writeToParcel uses, so any field added has to go in the same place on both sides.
     */
    protected ImageTagInfo(Parcel in) {
        tagType = in.readString();
        text = in.readString();
        brand = in.readString();
        category = in.readString();
        categoryDcId = in.readLong();
        price = in.readString();
        priceUnit = in.readString();
        color = in.readString();
        // Passing FeedProductEntity's class loader lets the unmarshaller find its CREATOR. A null
        // product that was written reads back as null.
        productData = in.readParcelable(FeedProductEntity.class.getClassLoader());
        pointXInImage = in.readInt();
        pointYInImage = in.readInt();
        pointXInLayout = in.readInt();
        pointYInLayout = in.readInt();
        direction = in.readInt();
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getCategoryDcId() {
        return categoryDcId;
    }

    public void setCategoryDcId(long categoryDcId) {
        this.categoryDcId = categoryDcId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public FeedProductEntity getProductData() {
        return productData;
    }

    public void setProductData(FeedProductEntity productData) {
        this.productData = productData;
    }

    public int getPointXInImage() {
        return pointXInImage;
    }

    public void setPointXInImage(int pointXInImage) {
        this.pointXInImage = pointXInImage;
    }

    public int getPointYInImage() {
        return pointYInImage;
    }

    public void setPointYInImage(int pointYInImage) {
        this.pointYInImage = pointYInImage;
    }

    public int getPointXInLayout() {
        return pointXInLayout;
    }

    public void setPointXInLayout(int pointXInLayout) {
        this.pointXInLayout = pointXInLayout;
    }

    public int getPointYInLayout() {
        return pointYInLayout;
    }

    public void setPointYInLayout(int pointYInLayout) {
        this.pointYInLayout = pointYInLayout;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Shifts the layout point by a delta rather than setting it. For example, (100, 50) shifted by
     * (-10, 20) becomes (90, 70). The image point is left unchanged, and int overflow wraps
     * silently.
     */
    public void setPointOffset(int dx, int dy) {
        this.pointXInLayout += dx;
        this.pointYInLayout += dy;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagType);
        dest.writeString(text);
        dest.writeString(brand);
        dest.writeString(category);
        dest.writeLong(categoryDcId);
        dest.writeString(price);
        dest.writeString(priceUnit);
        dest.writeString(color);
        // Writes the product's class name ahead of its fields, or a null marker. The matching
        // readParcelable relies on this.
        dest.writeParcelable(productData, flags);
        dest.writeInt(pointXInImage);
        dest.writeInt(pointYInImage);
        dest.writeInt(pointXInLayout);
        dest.writeInt(pointYInLayout);
        dest.writeInt(direction);
    }

    /**
     * Used by ImageEditResultInfo's createTypedArrayList to rebuild each tag in its list.
     */
    public static final Creator<ImageTagInfo> CREATOR = new Creator<ImageTagInfo>() {
        @Override
        public ImageTagInfo createFromParcel(Parcel in) {
            return new ImageTagInfo(in);
        }

        @Override
        public ImageTagInfo[] newArray(int size) {
            return new ImageTagInfo[size];
        }
    };
}
