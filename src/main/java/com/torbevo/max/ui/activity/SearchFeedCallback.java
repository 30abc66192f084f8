/*
 * Loads the first page of feed results into SearchResultActivity. Success hides a visible error
 * view, replaces the feed list and the adapter items, and turns on the adapter's loading state
 * when more results remain. Failure shows the error view.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.SearchFeedResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SearchFeedCallback implements Callback<SearchFeedResponse> {
    final SearchResultActivity activity;

    SearchFeedCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SearchFeedResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            if (activity.networkErrorView != null && activity.networkErrorView.getVisibility() == View.VISIBLE) {
                activity.hideError();
            }

            activity.feeds = response.body().getFeeds();
            activity.feedAdapter.setItems(activity.feeds);
            activity.feedAdapter.notifyDataSetChanged();
            // Pages hold 30 items: a total of 45 at page 1 gives 45 > 30, so loading stays on.
            activity.feedAdapter.setLoading(response.body().getTotal() > activity.page * 30);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.showError();
    }
}
