package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Adds the returned timeline to the existing data rather than replacing it, then moves page to the
 * next cursor.
 */
class LatestFeedRefreshCallback implements b.e<HomeTimelineResponse> {
    final LatestFeedFragment fragment;

    LatestFeedRefreshCallback(LatestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.y<HomeTimelineResponse> response, b.z requestInfo) {
        fragment.loading = false;
        if (response.e()) {
            HomeTimelineResponse timelineResponse = response.f();
            if (timelineResponse != null) {
                this.fragment.adapter.setHasMore(timelineResponse.isHasMore());
                // Appending means duplicates are possible if the same cursor is requested twice.
                this.fragment.adapter.getData().addAll(timelineResponse.getTimeline());
                this.fragment.adapter.f();
                this.fragment.page = timelineResponse.getNextCursor();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(
                    response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable t) {
        this.fragment.loading = false;
        // A thrown failure is shown as a toast; the existing items stay.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
