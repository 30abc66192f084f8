package com.torbevo.max.model;

/**
 * Bundles the int section id, a title and a MultiContentEntity body into a payload for publishing
 * a topic.
 */
public class PubTopicEntity {

    /**
     * A primitive int, so an unset section id reads as 0.
     */
    private int sectionId;
    private String title;
    private MultiContentEntity content;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }
}
