/*
 * Handles the first page of the home timeline for LatestFeedFragment. On a successful reply with a
 * body it sets hasMore, replaces the adapter data, redraws, and stores the server's next cursor in
 * fragment.page. Any success hides the error view, even when the body is empty. An HTTP error
 * shows a toast with the parsed error text, and a network failure shows the error view.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class LatestFeedFirstPageCallback implements Callback<HomeTimelineResponse> {
    final LatestFeedFragment fragment;

    LatestFeedFirstPageCallback(LatestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        fragment.loading = false;
        if (response.isSuccess()) {
            HomeTimelineResponse timelineResponse = response.body();
            if (timelineResponse != null) {
                this.fragment.adapter.setHasMore(timelineResponse.isHasMore());
                this.fragment.adapter.setData(timelineResponse.getTimeline());
                this.fragment.adapter.notifyDataSetChanged();
                // The cursor is stored only when a body arrives, so a reply without a body keeps
                // the previous value of page.
                this.fragment.page = timelineResponse.getNextCursor();
            }
            fragment.hideError();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.loading = false;
        this.fragment.showError();
    }
}
