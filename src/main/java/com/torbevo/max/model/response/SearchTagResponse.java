/*
 * Returns a list of TagEntity items with an int total; the total is stored separately and need not
 * equal the list size.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TagEntity;

import java.util.List;

public class SearchTagResponse {

    private List<TagEntity> tags;
    private int total;

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
