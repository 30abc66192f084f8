/*
 * Refreshes RecommendFeedFragment's timeline by passing the reply body to the fragment's
 * bindResponse. Every reply and every failure clears loading and stops the swipe spinner. Only
 * rejected replies show a toast.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RecommendFeedRefreshCallback implements Callback<HomeTimelineResponse> {

    RecommendFeedRefreshCallback(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        fragment.loading = false;
        // The spinner is stopped before anything else, so it ends even when the reply fails the
        // isSuccess() check.
        fragment.swipeRefreshLayout.setRefreshing(false);

        if (response.isSuccess()) {
            HomeTimelineResponse timelineResponse = response.body();
            if (timelineResponse != null) {
                // Binding is left to the fragment; RecommendFeedTimelineCallback calls the same
                // method.
                fragment.bindResponse(timelineResponse);
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loading = false;

        // A thrown failure shows no message and leaves the shown data unchanged.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    final RecommendFeedFragment fragment;
}
