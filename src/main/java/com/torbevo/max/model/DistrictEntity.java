/*
 * Leaf of the province, city, district hierarchy, holding only a name. It can be built empty or
 * with the name given.
 */
package com.torbevo.max.model;

public class DistrictEntity {

    private String name;

    public DistrictEntity() {
    }

    public DistrictEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
