/*
 * Describes one tag placed on a feed image: its position, text, direction, type and an open-ended
 * info map. The nested interfaces only hold string constants, for the info map's keys, a price
 * unit and tag types. Nothing in the class checks a field against these constants.
 */
package com.torbevo.max.model;

import java.util.Map;

public class FeedImageTagsEntity {
    /**
     * direction is a plain int, and setDirection accepts any value, not only these two constants.
     */
    public static final int DIRECTION_RIGHT = 0;
    public static final int DIRECTION_LEFT = 180;
    /**
     * top and left are floats, but their setters take int, so values set here are always whole
     * numbers widened to float.
     */
    private float top;
    private float left;
    private String tagText;
    private int direction;
    private String tagType;
    /**
     * Values are untyped Objects, so readers must cast whatever a key such as PRICE or BRAND
     * holds.
     */
    private Map<String, Object> tagInfo;

    public float getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public Map<String, Object> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(Map<String, Object> tagInfo) {
        this.tagInfo = tagInfo;
    }

    @Override
    public String toString() {
        return "ImageTagsEntity{" +
                "top=" + top +
                ", left=" + left +
                ", tagType='" + tagType + '\'' +
                ", direction=" + direction +
                ", tagInfo=" + tagInfo +
                '}';
    }

    /**
     * TagInfoKey.TEXT and FeedImageTagType.TEXT share the value "text" but belong to different
     * groups: one is a map key, the other a tagType value.
     */
    public interface TagInfoKey {
        String FEED_PRODUCT_ID = "feedProductId";
        String BRAND = "brand";
        String PRICE = "price";
        String PRICE_UNIT = "price_unit";
        String CATEGORY = "category";
        String COLOR = "color";
        String TEXT = "text";
    }

    public interface PriceUnit {
        String RMB = "RMB";
    }

    public interface FeedImageTagType {
        String TEXT = "text";
        String BRAND = "brand";
        String WEAR = "wear";
    }
}
