/*
 * Callback contract for taps inside a topic item, including a like action that receives the count
 * view to update.
 */
package com.torbevo.max.callback;

import android.widget.TextView;

import com.torbevo.max.model.TopicEntity;

public interface TopicActionListener {
    void onTopicClick(long topicId);
    void onUserClick(long userId);
    void onCircleClick(int circleId);
    void onTopicTitleClick(long topicId);
    void onTopicLike(TopicEntity topic, TextView likeCount, int currentLikes);
}
