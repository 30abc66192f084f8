package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.SearchFeedResponse;

class SearchFeedCallback implements b.e<SearchFeedResponse> {
    final SearchResultActivity activity;

    SearchFeedCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<SearchFeedResponse> response, b.z requestInfo) {
        if (response.e()) {
            if (activity.networkErrorView != null && activity.networkErrorView.getVisibility() == View.VISIBLE) {
                activity.hideError();
            }

            // A first-page load replaces the feed list rather than appending.
            activity.feeds = response.f().getFeeds();
            activity.feedAdapter.setItems(activity.feeds);
            activity.feedAdapter.notifyDataSetChanged();
            // More remain while total exceeds page × 30: total 45 at page 1 gives 45 > 30.
            activity.feedAdapter.setLoading(response.f().getTotal() > activity.page * 30);
        }
    }

    @Override
    public void a(Throwable error) {
        activity.showError();
    }
}
