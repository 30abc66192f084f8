/*
 * Applies a topic page to HottestTopicFragment by replacing the adapter's topics and hasMore flag,
 * not appending to them, when the reply succeeds with a body. Unlike the first-page callback, it
 * never shows or hides the error view. A failure only clears the loading flag and stops the status
 * spinner.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class HottestTopicPageCallback implements Callback<CircleDetailResponse> {
    final HottestTopicFragment fragment;

    HottestTopicPageCallback(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
    }

    @Override
    public void onResponse(Response<CircleDetailResponse> response,
                                   Retrofit requestInfo) {
        // Cleared before the success check, so the flag is reset on every reply, including error
        // statuses and empty bodies.
        fragment.loading = false;
        fragment.statusView.finishLoading();
        if (response.isSuccess()) {
            CircleDetailResponse detailResponse = response.body();
            if (detailResponse != null) {
                fragment.adapter.setTopics(detailResponse.getTopics());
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
