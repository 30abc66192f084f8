/*
 * Receives the result of a tag search and merges the returned tag names into the activity's
 * empty-state adapter, skipping names it already holds, then redraws that adapter; failures and
 * error responses change nothing.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.response.SearchTagResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class AddTagSearchCallback implements Callback<SearchTagResponse> {

    final AddTagActivity activity;

    AddTagSearchCallback(AddTagActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Response<SearchTagResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            List<TagEntity> newTags = response.body().getTags();
            for (TagEntity entity : newTags) {
                // Membership is checked against the live list, so a name repeated within one
                // response is also added only once.
                if (!activity.emptyStateAdapter.getTagNames().contains(entity.getName())) {
                    activity.emptyStateAdapter.getTagNames().add(entity.getName());
                }
            }
            activity.emptyStateAdapter.refresh();
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
