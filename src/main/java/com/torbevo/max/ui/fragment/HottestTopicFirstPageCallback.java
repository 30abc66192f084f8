package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.CircleDetailResponse;

/**
 * Handles the first page of hottest topics. Any response hides the error view; only a thrown
 * failure shows it.
 */
class HottestTopicFirstPageCallback implements b.e<CircleDetailResponse> {
    final HottestTopicFragment fragment;

    HottestTopicFirstPageCallback(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
    }

    @Override
    public void a(b.y<CircleDetailResponse> response,
                                   b.z requestInfo) {
        fragment.hideError();
        fragment.loading = false;
        fragment.statusView.finishLoading();
        // An unsuccessful response or a null body leaves the adapter untouched, so the previous
        // list stays.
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
        fragment.showError();
        fragment.loading = false;
        fragment.statusView.finishLoading();
    }
}
