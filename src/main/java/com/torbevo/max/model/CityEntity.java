/*
 * Middle level of a ProvinceEntity, CityEntity, DistrictEntity hierarchy: a city name plus the
 * list of its districts.
 */
package com.torbevo.max.model;

import java.util.List;

public class CityEntity {

    private String name;
    private List<DistrictEntity> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictEntity> districtList) {
        this.districtList = districtList;
    }
}
