package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

/**
 * Refresh result handler. It never touches the error view, so a failed refresh keeps the current
 * list on screen.
 */
class HottestTopicRefreshCallback implements b.e<CircleDetailResponse> {
    final HottestTopicFragment fragment;

    HottestTopicRefreshCallback(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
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
                fragment.adapter.setTopics(detailResponse.getTopics());
                fragment.adapter.setHasMore(detailResponse.isHasMore());
                fragment.adapter.f();
            }
        }
    }

    @Override
    public void a(Throwable throwable) {
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
