/*
 * Handles the first-load response of the follow feed: on success it records whether more pages
 * exist, merges the returned entries through the fragment, makes them the adapter's data and saves
 * the next cursor. isLoading is cleared first on each path so a later request is not blocked.
 */
package com.torbevo.max.ui.fragment;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

class FollowFeedTimelineCallback implements Callback<HomeTimelineResponse> {
    final FollowFeedFragment fragment;

    FollowFeedTimelineCallback(FollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        this.fragment.isLoading = false;
        if (response.isSuccess()) {
            HomeTimelineResponse body = response.body();
            if (body != null) {
                this.fragment.adapter.setHasMore(body.isHasMore());
                final List<TimelineEntity> timelines = body.getTimeline();
                if (timelines != null) {
                    this.fragment.mergeTimeline(timelines);
                }
                this.fragment.adapter.setData(timelines);
                this.fragment.adapter.notifyChanged();
                this.fragment.offset = body.getNextCursor();
            }
            // The network error view is hidden on any successful status, even when the body is
            // empty.
            this.fragment.hideNetworkError();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.isLoading = false;
        // A transport failure shows the network error view instead of a toast; non-success
        // statuses only toast.
        this.fragment.showNetworkError();
    }
}
