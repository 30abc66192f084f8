package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.response.SearchTagResponse;

import java.util.List;

class AddTagSearchCallback implements b.e<SearchTagResponse> {

    final AddTagActivity activity;

    AddTagSearchCallback(AddTagActivity act) {
        this.activity = act;
    }

    @Override
    public void a(b.y<SearchTagResponse> response, b.z requestInfo) {
        if (response.e()) {
            List<TagEntity> newTags = response.f().getTags();
            // Adds only names not already listed, so repeated searches never duplicate a tag.
            for (TagEntity entity : newTags) {
                if (!activity.emptyStateAdapter.getTagNames().contains(entity.getName())) {
                    activity.emptyStateAdapter.getTagNames().add(entity.getName());
                }
            }
            activity.emptyStateAdapter.refresh();
        }
    }

    /**
     * Failures are ignored and the current tag list is kept.
     */
    @Override
    public void a(Throwable error) {
    }
}
