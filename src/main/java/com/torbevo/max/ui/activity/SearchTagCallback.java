/*
 * Loads the first page of tag results into SearchResultActivity. Success hides a visible error
 * view, stores the tag entities and gives the adapter a separate list of display names. Failure
 * shows the error view.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.response.SearchTagResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SearchTagCallback implements Callback<SearchTagResponse> {
    final SearchResultActivity activity;

    SearchTagCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SearchTagResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            if (activity.networkErrorView != null && activity.networkErrorView.getVisibility() == View.VISIBLE) {
                activity.hideError();
            }

            activity.tags = response.body().getTags();
            List<String> tagNames = new ArrayList<>();

            for (TagEntity tag : activity.tags) {
                // Each name is prefixed with '#', so a tag named music shows as #music.
                tagNames.add("#" + tag.getName());
            }

            activity.tagAdapter.setItems(tagNames);
            // showEmpty is on while more than page * 30 results exist: a total of 31 at page 1
            // turns it on.
            activity.tagAdapter.setShowEmpty(response.body().getTotal() > activity.page * 30);
            activity.tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.showError();
    }
}
