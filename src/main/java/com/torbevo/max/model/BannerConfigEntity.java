/*
 * Data holder for a banner group: name, subtitle, an int position, a single flag and the list of
 * banners, each with a plain getter and setter.
 */
package com.torbevo.max.model;

import java.util.List;

public class BannerConfigEntity {

    private String name;
    private String subtitle;
    private int position;
    /**
     * Nothing here checks single against the number of banners in the list.
     */
    private boolean single;
    private List<BannerEntity> banners;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }
}
