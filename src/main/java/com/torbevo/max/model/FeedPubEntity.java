/*
 * Bundles content-type strings, one FeedContentEntity and a tag array for publishing a post.
 */
package com.torbevo.max.model;

import java.util.List;

public class FeedPubEntity {

    private List<String> contentTypes;
    private FeedContentEntity content;
    /**
     * Tags are a String array here, while PubFeedEntity and PendingFeedEntity hold a List, so
     * values cannot be passed between them without converting.
     */
    private String[] tags;

    public List<String> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public FeedContentEntity getContent() {
        return content;
    }

    public void setContent(FeedContentEntity content) {
        this.content = content;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
