/*
 * Appends the next page of RecommendFeedFragment's timeline and stores hasMore and the next cursor
 * on the fragment. loading is cleared on every reply and failure. Rejected replies and thrown
 * failures both show a toast.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RecommendFeedLoadMoreCallback implements Callback<HomeTimelineResponse> {

    RecommendFeedLoadMoreCallback(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        // loading is cleared first on each path, including replies with no body.
        fragment.loading = false;

        if (response.isSuccess()) {
            HomeTimelineResponse timelineResponse = response.body();
            if (timelineResponse != null) {
                // getTimeline() must be non-null here. The page is appended, and then the whole
                // adapter is refreshed through notifyDataSetChanged() rather than a range call.
                fragment.adapter.getData().addAll(timelineResponse.getTimeline());
                // 首先添加标识
                fragment.adapter.setHasMore(timelineResponse.isHasMore());
                // 下一页
                fragment.nextCursor = timelineResponse.getNextCursor();
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // A rejected reply leaves the data, hasMore and cursor unchanged.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loading = false;

        // A thrown failure likewise changes no data or paging state.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }

    final RecommendFeedFragment fragment;
}
