/*
 * Applies a timeline page to LatestFeedFragment by replacing the adapter data, setting hasMore and
 * storing the next cursor when the reply succeeds with a body. Every reply and every failure stop
 * the SwipeRefreshLayout spinner and clear the loading flag. An HTTP error shows a toast with the
 * parsed error text. A network failure only stops the spinner and changes nothing else.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class LatestFeedPageCallback implements Callback<HomeTimelineResponse> {
    final LatestFeedFragment fragment;

    LatestFeedPageCallback(LatestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response,
                                   Retrofit requestInfo) {
        this.fragment.loading = false;
        // Stopped before the success check, so the pull-down spinner ends even on error statuses.
        this.fragment.refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            HomeTimelineResponse timelineResponse = response.body();
            if (timelineResponse != null) {
                this.fragment.adapter.setHasMore(timelineResponse.isHasMore());
                this.fragment.adapter.setData(timelineResponse.getTimeline());
                this.fragment.adapter.notifyDataSetChanged();
                // Updated only together with the data, so the cursor always matches the list just
                // shown.
                this.fragment.page = timelineResponse.getNextCursor();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.loading = false;
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
