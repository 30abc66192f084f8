package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.SearchTagResponse;

class SearchTagLoadMoreCallback implements b.e<SearchTagResponse> {
    final SearchResultActivity activity;

    SearchTagLoadMoreCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.y<SearchTagResponse> response, b.z requestInfo) {
        if (response.e()) {
            // page is raised before the test, so it counts the pages now loaded.
            activity.page++;
            // Taken before addAll: the index of the first appended tag.
            final int pos = activity.tags.size();
            activity.tags.addAll(response.f().getTags());
            activity.tagAdapter.setShowEmpty(response.f().getTotal() > activity.page * 30);
            activity.tagAdapter.c(pos, response.f().getTags().size());
        }

        // Cleared on every outcome so another load can start.
        activity.loading = false;
    }

    @Override
    public void a(Throwable error) {
        activity.loading = false;
    }
}
