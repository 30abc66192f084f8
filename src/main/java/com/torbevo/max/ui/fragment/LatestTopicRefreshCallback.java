package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

/**
 * Refresh result handler. Unlike the first-page and page callbacks, it does not rebind the circle
 * section, only topics and hasMore.
 */
class LatestTopicRefreshCallback implements b.e<CircleDetailResponse> {
    final LatestTopicFragment fragment;
    LatestTopicRefreshCallback(LatestTopicFragment latestTopicFragment) {
        this.fragment = latestTopicFragment;
    }
    @Override
    public void a(b.y<CircleDetailResponse> response, b.z requestInfo) {
        fragment.loading = false;
        fragment.statusView.finishLoading();
        if (response.e()) {
            CircleDetailResponse detailResponse = response.f();
            if (detailResponse != null) {
                fragment.adapter.setTopics(detailResponse.getTopics());
                fragment.adapter.setHasMore(detailResponse.isHasMore());
                fragment.adapter.f();
            }
        }
    }

    @Override
    public void a(Throwable throwable) {
        // Failure is silent: the spinner stops and the current list stays.
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
