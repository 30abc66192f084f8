package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * First page of the feed. It replaces the adapter data and stores the next cursor in page for
 * later requests.
 */
class LatestFeedFirstPageCallback implements b.e<HomeTimelineResponse> {
    final LatestFeedFragment fragment;

    LatestFeedFirstPageCallback(LatestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.y<HomeTimelineResponse> response, b.z requestInfo) {
        fragment.loading = false;
        if (response.e()) {
            HomeTimelineResponse timelineResponse = response.f();
            if (timelineResponse != null) {
                this.fragment.adapter.setHasMore(timelineResponse.isHasMore());
                this.fragment.adapter.setData(timelineResponse.getTimeline());
                this.fragment.adapter.f();
                this.fragment.page = timelineResponse.getNextCursor();
            }
            // The error view is hidden on success even with a null body. A server error only shows
            // a toast and leaves the view as it was.
            fragment.hideError();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable t) {
        // Only a thrown failure shows the error view.
        this.fragment.loading = false;
        this.fragment.showError();
    }
}
