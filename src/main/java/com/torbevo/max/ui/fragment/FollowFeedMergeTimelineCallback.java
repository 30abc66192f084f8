/*
 * Handles the response to a follow-feed page request by appending the returned timeline entries to
 * the adapter's existing list, re-sorting the whole list and advancing the paging cursor. It
 * clears the fragment's isLoading flag in both callbacks so the next load can start, and shows a
 * toast with the parsed error when the call fails or returns a non-success status.
 */
package com.torbevo.max.ui.fragment;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.comparator.TimelineComparator;
import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

class FollowFeedMergeTimelineCallback implements Callback<HomeTimelineResponse> {
    final FollowFeedFragment fragment;

    FollowFeedMergeTimelineCallback(FollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        this.fragment.isLoading = false;
        if (response.isSuccess()) {
            HomeTimelineResponse body = response.body();
            if (body != null) {
                this.fragment.adapter.setHasMore(body.isHasMore());
                final List<TimelineEntity> oldTimelineList = this.fragment.adapter.getData();
                final List<TimelineEntity> timelineList = body.getTimeline();
                if (timelineList != null) {
                    if (this.fragment.adapter.hasLocalCount()) {
                        // The local count grows by the number of fetched entries, e.g. 5 local
                        // items plus 10 fetched gives 15.
                        int localCount = this.fragment.adapter.getLocalCount() + timelineList.size();
                        this.fragment.adapter.setLocalCount(localCount);
                    }
                    oldTimelineList.addAll(timelineList);
                }
                // Sorting with TimelineComparator runs even when no entries came back, so the
                // existing list is reordered either way.
                Collections.sort(oldTimelineList, new TimelineComparator());
                this.fragment.adapter.setData(oldTimelineList);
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
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
