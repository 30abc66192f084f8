/*
 * Wraps one list of CategoryEntity items; the getter returns the stored list itself, so edits to
 * it change this response.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.CategoryEntity;

import java.util.List;

public class DressCategoryResponse {

    private List<CategoryEntity> categories;

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryEntity> categories) {
        this.categories = categories;
    }
}
