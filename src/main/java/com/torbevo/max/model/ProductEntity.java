package com.torbevo.max.model;

import java.util.List;

/**
 * Describes a product with an id, a title, a double price and a gallery of image strings.
 */
public class ProductEntity {

    private long productId;
    private String title;
    private double price;
    /**
     * The gallery list is stored as given, with no copy. An unset gallery stays null, not empty.
     */
    private List<String> gallery;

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

    public List<String> getGallery() {
        return gallery;
    }

    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }
}
