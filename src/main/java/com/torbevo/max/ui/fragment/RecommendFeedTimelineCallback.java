/*
 * Handles the first timeline load of RecommendFeedFragment. It binds the body through bindResponse
 * and then toggles the fragment's stateView and error view. loading is cleared on every path.
 * Rejected replies show a toast, and thrown failures switch to the error view.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RecommendFeedTimelineCallback implements Callback<HomeTimelineResponse> {

    RecommendFeedTimelineCallback(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        fragment.loading = false;

        if (response.isSuccess()) {
            HomeTimelineResponse timelineResponse = response.body();
            if (timelineResponse != null) {
                // Binding is shared with the refresh callback through bindResponse.
                fragment.bindResponse(timelineResponse);
                if (fragment.getActivity() instanceof MainActivity) {
                }
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }

        // Any reply dismisses stateView and hides the error view, even one that fails the isSuccess()
        // check. Only a thrown failure shows the error view.
        fragment.stateView.dismiss();
        fragment.hideErrorView();
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loading = false;

        fragment.stateView.dismiss();
        // The error view is shown only after stateView is dismissed.
        fragment.showErrorView();
    }

    final RecommendFeedFragment fragment;
}
