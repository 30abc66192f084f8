/*
 * Appends the next page of feed results to SearchResultActivity's list and reports only the
 * inserted range to the adapter.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.SearchFeedResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SearchFeedLoadMoreCallback implements Callback<SearchFeedResponse> {
    final SearchResultActivity activity;

    SearchFeedLoadMoreCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SearchFeedResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            // page moves up first, so the check below uses the new page: page 2 with a total of 45
            // gives 45 > 60, which is false and ends loading.
            activity.page++;
            // The old size is read before addAll, which marks where the new rows start.
            int pos = activity.feeds.size();
            activity.feeds.addAll(response.body().getFeeds());
            activity.feedAdapter.setLoading(response.body().getTotal() > activity.page * 30);
            activity.feedAdapter.notifyItemRangeInserted(pos, response.body().getFeeds().size());
        }

        // Reset on every path, non-isSuccess responses included.
        activity.loading = false;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.loading = false;
    }
}
