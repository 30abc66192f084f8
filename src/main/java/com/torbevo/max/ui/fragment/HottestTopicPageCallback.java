package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

/**
 * Page result handler. Success and failure both clear the loading state; only a successful
 * response with a body rebinds the adapter.
 */
class HottestTopicPageCallback implements b.e<CircleDetailResponse> {
    final HottestTopicFragment fragment;

    HottestTopicPageCallback(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
    }

    @Override
    public void a(b.y<CircleDetailResponse> response,
                                   b.z requestInfo) {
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
        // Failures are silent here; the list keeps its previous content.
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
