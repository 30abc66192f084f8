package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.SearchFeedResponse;

class SearchFeedLoadMoreCallback implements b.e<SearchFeedResponse> {
    final SearchResultActivity activity;

    SearchFeedLoadMoreCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<SearchFeedResponse> response, b.z requestInfo) {
        if (response.e()) {
            // Incremented first: with page now 3 and total 95, 95 > 90 stays true.
            activity.page++;
            // Size before addAll marks where the new feeds start.
            int pos = activity.feeds.size();
            activity.feeds.addAll(response.f().getFeeds());
            activity.feedAdapter.setLoading(response.f().getTotal() > activity.page * 30);
            activity.feedAdapter.c(pos, response.f().getFeeds().size());
        }

        // Reset on every path, non-e responses included.
        activity.loading = false;
    }

    @Override
    public void a(Throwable error) {
        activity.loading = false;
    }
}
