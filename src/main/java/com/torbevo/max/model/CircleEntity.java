/*
 * Carries one section's id, name, cover URL and two counters as plain settable fields.
 */
package com.torbevo.max.model;

public class CircleEntity {

    private int sectionId;
    private String sectionName;
    private String coverUrl;
    /**
     * The two counters are independent ints. No relation between them is enforced, and both
     * default to 0.
     */
    private int topicCount;
    private int topicPostCount;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getTopicPostCount() {
        return topicPostCount;
    }

    public void setTopicPostCount(int topicPostCount) {
        this.topicPostCount = topicPostCount;
    }
}
