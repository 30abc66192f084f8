package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.utils.ToastUtils;

class RecommendFeedTimelineCallback implements b.e<HomeTimelineResponse> {

    RecommendFeedTimelineCallback(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.y<HomeTimelineResponse> response, b.z requestInfo) {
        // Initial timeline reply. loading is cleared on every path.
        fragment.loading = false;

        if (response.e()) {
            HomeTimelineResponse timelineResponse = response.f();
            if (timelineResponse != null) {
                fragment.bindResponse(timelineResponse);
                if (fragment.getActivity() instanceof MainActivity) {
                }
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }

        // Any reply dismisses stateView and hides the error view, even one that fails the e()
        // check. Only a thrown failure shows the error view.
        fragment.stateView.dismiss();
        fragment.hideErrorView();
    }

    @Override
    public void a(Throwable throwable) {
        fragment.loading = false;

        fragment.stateView.dismiss();
        fragment.showErrorView();
    }

    final RecommendFeedFragment fragment;
}
