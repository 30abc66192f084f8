/*
 * Data holder for an article: id, title, description, header image, publish time, type and related
 * products, each with a plain getter and setter. Numeric fields default to 0, booleans to false
 * and objects to null, so an unset product list reads as null rather than empty.
 */
package com.torbevo.max.model;

import java.util.Date;
import java.util.List;

public class ArticleEntity {

    private long articleId;
    private String title;
    private String description;
    private String headerImage;
    /**
     * The getter returns the stored Date object itself, so changing it changes this entity's time.
     */
    private Date pubTime;
    private String type;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    private int hasTitleInPic;
    /**
     * Stored apart from relatedProducts and not derived from the list's size, so the two can
     * differ.
     */
    private int relatedProductCount;
    private List<ProductEntity> relatedProducts;
    /**
     * The getter keeps bean naming for a boolean, hence isHasAddToFav.
     */
    private boolean hasAddToFav;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public Date getPubTime() {
        return pubTime;
    }

    public void setPubTime(Date pubTime) {
        this.pubTime = pubTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHasTitleInPic() {
        return hasTitleInPic;
    }

    public void setHasTitleInPic(int hasTitleInPic) {
        this.hasTitleInPic = hasTitleInPic;
    }

    public int getRelatedProductCount() {
        return relatedProductCount;
    }

    public void setRelatedProductCount(int relatedProductCount) {
        this.relatedProductCount = relatedProductCount;
    }

    public List<ProductEntity> getRelatedProducts() {
        return relatedProducts;
    }

    public void setRelatedProducts(List<ProductEntity> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public boolean isHasAddToFav() {
        return hasAddToFav;
    }

    public void setHasAddToFav(boolean hasAddToFav) {
        this.hasAddToFav = hasAddToFav;
    }
}
