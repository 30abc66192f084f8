/*
 * Carries a list of CircleEntity sections and a list of TopicEntity topics side by side; the class
 * keeps no link between a topic and its section.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.CircleEntity;
import com.torbevo.max.model.TopicEntity;

import java.util.List;

public class HomeTopicResponse {

    private List<CircleEntity> sections;
    private List<TopicEntity> topics;

    public List<CircleEntity> getSections() {
        return sections;
    }

    public void setSections(List<CircleEntity> sections) {
        this.sections = sections;
    }

    public List<TopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity> topics) {
        this.topics = topics;
    }
}
