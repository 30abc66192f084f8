/*
 * Completes a pull-to-refresh of the follow feed: it clears isLoading and stops the refresh
 * spinner whatever the outcome, then on success hands the returned entries to the fragment's
 * mergeTimeline, replaces the adapter data with them and stores the next cursor for paging.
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

class FollowFeedRefreshTimelineCallback implements Callback<HomeTimelineResponse> {
    final FollowFeedFragment fragment;

    FollowFeedRefreshTimelineCallback(FollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        this.fragment.isLoading = false;
        // The spinner is stopped before the status is checked, so it also ends on error responses.
        this.fragment.refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            HomeTimelineResponse body = response.body();
            if (body != null) {
                this.fragment.adapter.setHasMore(body.isHasMore());
                final List<TimelineEntity> timelines = body.getTimeline();
                if (timelines != null) {
                    // mergeTimeline runs before setData, so the fragment gets the fresh list
                    // before the adapter is switched to it.
                    this.fragment.mergeTimeline(timelines);
                }
                this.fragment.adapter.setData(timelines);
                this.fragment.adapter.notifyChanged();
                this.fragment.offset = body.getNextCursor();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.isLoading = false;
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
