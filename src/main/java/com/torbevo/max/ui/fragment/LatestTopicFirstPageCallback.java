/*
 * Handles the first topic page for LatestTopicFragment. Any reply hides the error view, clears the
 * loading flag and stops the status spinner. A successful body also binds its section to the host
 * activity and then replaces the adapter's topics and hasMore flag before redrawing. A network
 * failure shows the error view instead.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.FragmentActivity;

import com.torbevo.max.model.response.CircleDetailResponse;
import com.torbevo.max.ui.activity.CircleDetailActivity;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class LatestTopicFirstPageCallback implements Callback<CircleDetailResponse> {
    final LatestTopicFragment fragment;

    LatestTopicFirstPageCallback(LatestTopicFragment latestTopicFragment) {
        this.fragment = latestTopicFragment;
    }

    @Override
    public void onResponse(Response<CircleDetailResponse> response,
                                   Retrofit requestInfo) {
        fragment.hideError();
        fragment.loading = false;
        fragment.statusView.finishLoading();
        if (response.isSuccess()) {
            CircleDetailResponse detailResponse = response.body();
            if (detailResponse != null) {
                FragmentActivity activity = fragment.getActivity();
                // Binding happens only when the host is a CircleDetailActivity. With any other
                // host, or when getActivity() returns null, instanceof is false and only the list
                // updates.
                if (activity instanceof CircleDetailActivity) {
                    ((CircleDetailActivity) activity).bindCircle(detailResponse.getSection());
                }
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
