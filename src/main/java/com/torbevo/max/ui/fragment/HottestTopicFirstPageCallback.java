/*
 * Handles the Retrofit result of the first topic page for HottestTopicFragment. Any server reply
 * hides the error view, clears the fragment's loading flag and stops the status spinner. A
 * successful reply with a body then replaces the adapter's topics and hasMore flag and redraws,
 * while a network failure shows the error view instead.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class HottestTopicFirstPageCallback implements Callback<CircleDetailResponse> {
    final HottestTopicFragment fragment;

    HottestTopicFirstPageCallback(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
    }

    @Override
    public void onResponse(Response<CircleDetailResponse> response,
                                   Retrofit requestInfo) {
        // This also runs for HTTP error statuses, so such a reply hides the error view but leaves
        // the old list on screen.
        fragment.hideError();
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
        fragment.showError();
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
