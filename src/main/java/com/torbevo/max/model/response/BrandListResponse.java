/*
 * Pairs a list of brands with a last-modified time string. toString quotes the time and appends
 * the list's own string form.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.BrandEntity;

import java.util.List;

public class BrandListResponse {
    /**
     * This is kept as a string rather than a date, so its format is whatever the caller passed to
     * the setter.
     */
    private String last_modify_time;
    private List<BrandEntity> all_brand;

    public String getLast_modify_time() {
        return last_modify_time;
    }

    public void setLast_modify_time(String last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public List<BrandEntity> getAll_brand() {
        return all_brand;
    }

    /**
     * The caller's list is stored by reference, so later changes to it show up here.
     */
    public void setAll_brand(List<BrandEntity> all_brand) {
        this.all_brand = all_brand;
    }

    @Override
    public String toString() {
        return "BrandListResponse{" +
                "last_modify_time='" + last_modify_time + '\'' +
                ", all_brand=" + all_brand +
                '}';
    }
}
