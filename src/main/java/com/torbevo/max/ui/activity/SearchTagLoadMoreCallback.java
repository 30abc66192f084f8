/*
 * Appends the next page of tags to SearchResultActivity. It keeps the entity list and the
 * adapter's name list the same length, so a position means the same tag in both. loading is
 * cleared whatever the outcome.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.response.SearchTagResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SearchTagLoadMoreCallback implements Callback<SearchTagResponse> {
    final SearchResultActivity activity;

    SearchTagLoadMoreCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SearchTagResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            activity.page++;
            // The start position is read before addAll: with 30 tags already held, the new rows
            // are inserted from position 30.
            final int pos = activity.tags.size();
            activity.tags.addAll(response.body().getTags());
            // The adapter shows its own "#name" list, built as SearchTagCallback builds it.
            for (TagEntity tag : response.body().getTags()) {
                activity.tagAdapter.getItems().add("#" + tag.getName());
            }
            // page has already been incremented here, so at page 2 the total must exceed 60 to
            // keep showEmpty on.
            activity.tagAdapter.setShowEmpty(response.body().getTotal() > activity.page * 30);
            activity.tagAdapter.notifyItemRangeInserted(pos, response.body().getTags().size());
        }

        activity.loading = false;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.loading = false;
    }
}
