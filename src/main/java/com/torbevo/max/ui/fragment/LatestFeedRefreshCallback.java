/*
 * Appends the next timeline page for LatestFeedFragment, updating hasMore and the next cursor from
 * a successful body. Both outcomes clear the loading flag, but the refresh spinner is left alone.
 * An HTTP error shows a toast with the parsed error text, and a network failure shows a toast with
 * the text ApiErrorHandler derives from the throwable.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class LatestFeedRefreshCallback implements Callback<HomeTimelineResponse> {
    final LatestFeedFragment fragment;

    LatestFeedRefreshCallback(LatestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        fragment.loading = false;
        if (response.isSuccess()) {
            HomeTimelineResponse timelineResponse = response.body();
            if (timelineResponse != null) {
                this.fragment.adapter.setHasMore(timelineResponse.isHasMore());
                // The adapter's list grows in place: with 30 items shown and 15 returned, 45 are
                // drawn.
                this.fragment.adapter.getData().addAll(timelineResponse.getTimeline());
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.page = timelineResponse.getNextCursor();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(
                    response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.loading = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
