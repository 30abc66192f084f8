/*
 * Describes one tag placed on a feed image. It holds its position, type, text, a direction value
 * and a map of extra details. Nested interfaces name the detail keys, the tag types and the price
 * unit.
 */
package com.torbevo.max.model;

import java.util.Map;

public class FeedImageTagEntity {

    private float top;

    /**
     * Both coordinates are floats, but their setters take int, so values written through them are
     * always whole numbers.
     */
    private float left;
    private String tagType;
    private String tagText;

    /**
     * Compared against DIRECTION_RIGHT (0) and DIRECTION_LEFT (180); other values are not
     * rejected.
     */
    private int direction;

    /**
     * Values are untyped Objects, so a price may arrive as a number or a string. Readers cast it
     * themselves.
     */
    private Map<String, Object> tagInfo;

    public interface TagInfoKey {

        String CATEGORY = "category";
        String BRAND = "brand";
        String COLOR = "color";
        String PRICE = "price";
        //价格单位
        String PRICE_UNIT = "price_unit";
        String TEXT = "text";

        /**
         * Key whose value names a product attached to the feed.
         */
        String FEED_PRODUCT_ID = "feedProductId";

    }

    public interface FeedImageTagType {
        String BRAND = "brand";
        String WEAR = "wear";
        String TEXT = "text";
    }

    public interface PriceUnit {

        String RMB = "RMB";

    }

    public static final int DIRECTION_RIGHT = 0;
    public static final int DIRECTION_LEFT = 180;

    public float getTop() {
        return top;
    }

    /**
     * The int argument widens to float; 12 is stored as 12.0.
     */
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
        // Labelled ImageTagsEntity and leaves out tagText.
        return "ImageTagsEntity{" +
                "top=" + top +
                ", left=" + left +
                ", tagType='" + tagType + '\'' +
                ", direction=" + direction +
                ", tagInfo=" + tagInfo +
                '}';
    }
}
