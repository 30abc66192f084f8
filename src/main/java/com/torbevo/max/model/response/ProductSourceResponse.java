/*
 * Pairs one FeedProductEntity, under the property data, with a url string; the two are independent
 * and stay null until their setters run.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.FeedProductEntity;

public class ProductSourceResponse {

    private FeedProductEntity data;
    private String url;

    public FeedProductEntity getData() {
        return data;
    }

    public void setData(FeedProductEntity data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
