/*
 * Models a category tree: each node has an id, a name, an image URL, an optional list of child
 * nodes of the same type and a selection flag.
 */
package com.torbevo.max.model;

import java.util.List;

public class CategoryEntity {

    private long dcId;
    private String name;
    private String imageUrl;
    /**
     * Children hold the same type, so the tree can nest to any depth. The list is null until set,
     * and nothing here checks for cycles or duplicate ids.
     */
    private List<CategoryEntity> subCategory;
    /**
     * The flag belongs to this node alone. Setting it on a parent does not touch any child in the
     * subcategory list.
     */
    private boolean selected;

    public long getDcId() {
        return dcId;
    }

    public void setDcId(long dcId) {
        this.dcId = dcId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<CategoryEntity> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<CategoryEntity> subCategory) {
        this.subCategory = subCategory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
