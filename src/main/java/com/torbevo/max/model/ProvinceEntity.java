package com.torbevo.max.model;

import java.util.List;

/**
 * Top level of the province, city, district hierarchy: a province name plus its CityEntity list.
 */
public class ProvinceEntity {

    private String name;
    private List<CityEntity> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}
