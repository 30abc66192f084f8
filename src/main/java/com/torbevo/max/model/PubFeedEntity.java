package com.torbevo.max.model;

import java.util.List;

/**
 * Bundles the content-type strings, a MultiContentEntity body and tag strings into the payload for
 * publishing a post.
 */
public class PubFeedEntity {

    private List<String> contentTypes;
    private MultiContentEntity content;
    private List<String> tags;

    public List<String> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
