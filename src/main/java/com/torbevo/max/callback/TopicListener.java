/*
 * Routes topic item taps to matching screens through the held activity, and both topic and title
 * taps open topic detail. A like marks the entity, updates the count view in place, then passes
 * the topic id to the topic manager's subscribe.
 */
package com.torbevo.max.callback;

import android.app.Activity;
import android.widget.TextView;

import com.torbevo.max.model.TopicEntity;
import com.torbevo.max.service.TopicManager;
import com.torbevo.max.ui.activity.CircleDetailActivity;
import com.torbevo.max.ui.activity.TopicDetailActivity;
import com.torbevo.max.ui.activity.UserPageActivity;

public class TopicListener implements TopicActionListener {

    private Activity activity;

    public TopicListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicClick(long topicId) {
        TopicDetailActivity.openTopicDetail(activity, topicId);
    }

    @Override
    public void onUserClick(long userId) {
        UserPageActivity.start(activity, userId);
    }

    @Override
    public void onCircleClick(int circleId) {
        CircleDetailActivity.start(activity, circleId);
    }

    @Override
    public void onTopicTitleClick(long topicId) {
        TopicDetailActivity.openTopicDetail(activity, topicId);
    }

    @Override
    public void onTopicLike(TopicEntity topic, TextView likeCount, int count) {
        topic.setHasZaned(true);
        // The pre-increment shows the passed count plus one, so 5 displays as "6"; the caller's
        // variable is unchanged.
        likeCount.setText(String.valueOf(++count));
        likeCount.setSelected(true);
        // Selected gives the liked look, and turning off clicks stops this view from sending a
        // second like.
        likeCount.setClickable(false);
        TopicManager.getInstance().subscribe("topic", topic.getTopicId());
    }

}
