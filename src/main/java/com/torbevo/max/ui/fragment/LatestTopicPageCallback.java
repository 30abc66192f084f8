/*
 * Applies a topic page to LatestTopicFragment. Every reply and every failure clear the loading
 * flag and stop the status spinner. A successful body rebinds the circle section on a
 * CircleDetailActivity host, then replaces the adapter's topics and hasMore flag. Unlike the
 * first-page callback, it never touches the error view.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.FragmentActivity;

import com.torbevo.max.model.response.CircleDetailResponse;
import com.torbevo.max.ui.activity.CircleDetailActivity;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class LatestTopicPageCallback implements Callback<CircleDetailResponse> {
    final LatestTopicFragment fragment;

    LatestTopicPageCallback(LatestTopicFragment latestTopicFragment) {
        this.fragment = latestTopicFragment;
    }

    @Override
    public void onResponse(Response<CircleDetailResponse> response,
                                   Retrofit requestInfo) {
        fragment.loading = false;
        fragment.statusView.finishLoading();
        if (response.isSuccess()) {
            CircleDetailResponse detailResponse = response.body();
            if (detailResponse != null) {
                FragmentActivity activity = fragment.getActivity();
                // A null activity or a host of another type skips the rebind, but the list is
                // still replaced.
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
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
