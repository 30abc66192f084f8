/*
 * Every reply and every failure clear the fragment's loading flag and stop its status spinner
 * first. Only a successful reply with a body changes the list, and the error view is never
 * touched.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Next-page result handler. Unlike the first-page and page callbacks, it does not rebind the circle
 * section; it appends the topics and sets hasMore.
 */
class LatestTopicRefreshCallback implements Callback<CircleDetailResponse> {
    final LatestTopicFragment fragment;
    LatestTopicRefreshCallback(LatestTopicFragment latestTopicFragment) {
        this.fragment = latestTopicFragment;
    }
    @Override
    public void onResponse(Response<CircleDetailResponse> response, Retrofit requestInfo) {
        fragment.loading = false;
        fragment.statusView.finishLoading();
        if (response.isSuccess()) {
            CircleDetailResponse detailResponse = response.body();
            if (detailResponse != null) {
                // The adapter's list grows in place: 20 topics plus 10 returned gives 30.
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
