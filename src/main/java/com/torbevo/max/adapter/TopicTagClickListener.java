/*
 * Opens the tag detail screen for a tapped topic, passing the tag's name and the context of the
 * topic row that owns the list.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.TagEntity;
import com.torbevo.max.ui.activity.TagDetailActivity;

class TopicTagClickListener implements RecommendTopicAdapter.TagClickListener {
    final RecommendAdapter.TopicHolder holder;

    TopicTagClickListener(RecommendAdapter.TopicHolder topicHolder) {
        this.holder = topicHolder;
    }

    @Override
    public void onTagClick(TagEntity tagEntity) {
        TagDetailActivity.openTagDetail(holder.context, tagEntity.getName());
    }
}
