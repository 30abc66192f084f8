package com.torbevo.max.ui.fragment;

import android.support.v4.app.FragmentActivity;

import com.torbevo.max.model.response.CircleDetailResponse;
import com.torbevo.max.ui.activity.CircleDetailActivity;

/**
 * Page result handler. Like the first-page callback, it also rebinds the circle section when the
 * host is a CircleDetailActivity.
 */
class LatestTopicPageCallback implements b.e<CircleDetailResponse> {
    final LatestTopicFragment fragment;

    LatestTopicPageCallback(LatestTopicFragment latestTopicFragment) {
        this.fragment = latestTopicFragment;
    }

    @Override
    public void a(b.y<CircleDetailResponse> response,
                                   b.z requestInfo) {
        // The loading flag and spinner are cleared before the body checks, so they reset even when
        // nothing is bound.
        fragment.loading = false;
        fragment.statusView.finishLoading();
        if (response.e()) {
            CircleDetailResponse detailResponse = response.f();
            if (detailResponse != null) {
                FragmentActivity activity = fragment.r();
                if (activity instanceof CircleDetailActivity) {
                    ((CircleDetailActivity) activity).bindCircle(detailResponse.getSection());
                }
                fragment.adapter.setTopics(detailResponse.getTopics());
                fragment.adapter.setHasMore(detailResponse.isHasMore());
                fragment.adapter.f();
            }
        }
    }

    @Override
    public void a(Throwable throwable) {
        // Failure only clears the loading state; the error view is not shown.
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
