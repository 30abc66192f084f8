/*
 * Answers with one CircleEntity section, a page of TopicEntity topics and a hasMore flag. hasMore
 * is stored as given and is not derived from the list, which is itself null if it is never set.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.CircleEntity;
import com.torbevo.max.model.TopicEntity;

import java.util.List;

public class CircleDetailResponse {

    private CircleEntity section;
    private List<TopicEntity> topics;
    private boolean hasMore;

    public CircleEntity getSection() {
        return section;
    }

    public void setSection(CircleEntity section) {
        this.section = section;
    }

    public List<TopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity> topics) {
        this.topics = topics;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
