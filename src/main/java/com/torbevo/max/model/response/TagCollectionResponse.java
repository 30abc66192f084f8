/*
 * Wraps a list of tags, and the getter returns the stored list itself, so changes to it show
 * through.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.TagEntity;

import java.util.List;

public class TagCollectionResponse {

    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }
}
