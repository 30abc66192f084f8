/*
 * Callback for HottestTopicFragment that first clears the loading flag and stops the status
 * spinner on every reply and every failure. Only a successful reply with a body changes the list.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Next-page result handler; it appends the topics. It never touches the error view, so a failed
 * page keeps the current list on screen.
 */
class HottestTopicRefreshCallback implements Callback<CircleDetailResponse> {
    final HottestTopicFragment fragment;

    HottestTopicRefreshCallback(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
    }

    @Override
    public void onResponse(Response<CircleDetailResponse> response,
                                   Retrofit requestInfo) {
        fragment.loading = false;
        fragment.statusView.finishLoading();
        if (response.isSuccess()) {
            CircleDetailResponse detailResponse = response.body();
            if (detailResponse != null) {
                // The adapter's own list is extended in place: with 20 topics shown and 10
                // returned, the adapter holds 30 topics before the redraw.
                fragment.adapter.getTopics().addAll(detailResponse.getTopics());
                fragment.adapter.setHasMore(detailResponse.isHasMore());
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
