package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class RecommendFeedRefreshCallback implements b.e<HomeTimelineResponse> {

    RecommendFeedRefreshCallback(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.y<HomeTimelineResponse> response, b.z requestInfo) {
        fragment.loading = false;
        // The spinner is stopped before anything else, so it ends even when the reply fails the
        // e() check.
        fragment.swipeRefreshLayout.setRefreshing(false);

        if (response.e()) {
            HomeTimelineResponse timelineResponse = response.f();
            if (timelineResponse != null) {
                fragment.bindResponse(timelineResponse);
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable throwable) {
        // A thrown failure shows no toast and no error view, and the current timeline stays.
        fragment.loading = false;

        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    final RecommendFeedFragment fragment;
}
