/*
 * Bridges tag taps from the recommend-topic adapter to the tag detail screen, using the fragment's
 * host activity as the launching context.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.adapter.RecommendTopicAdapter;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.ui.activity.TagDetailActivity;

import java.util.List;

/**
 * Opens the tag detail screen for the tapped tag of the header row.
 */
class TagClickListener implements RecommendTopicAdapter.TagClickListener {
    final FeedParentFragment fragment;
    final List<TagEntity> tags;

    TagClickListener(FeedParentFragment fragment, List<TagEntity> tags) {
        this.fragment = fragment;
        this.tags = tags;
    }

    @Override
    public void onTagClick(TagEntity tagEntity) {
        // Only the tapped tag's name is passed, so the detail screen receives no other field of
        // the entity.
        TagDetailActivity.openTagDetail(fragment.getActivity(), tagEntity.getName());
    }
}
