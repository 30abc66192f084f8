package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Result of the first load: fills banners and tags, and shows the network error view on a failure.
 */
class LoadSuccessCallback implements Callback<HomeTimelineResponse> {
    final FeedParentFragment fragment;

    LoadSuccessCallback(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        // isLoading is cleared on every outcome, so a later load or refresh is not blocked.
        fragment.isLoading = false;
        fragment.loadingHelper.finishLoading();
        if (response.isSuccess()) {
            fragment.networkErrorView.setVisibility(View.GONE);
            HomeTimelineResponse body = response.body();
            if (body != null) {
                fragment.showBanners(body.getTopBanners());
                fragment.showTags(body.getTags());
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.isLoading = false;
        fragment.loadingHelper.finishLoading();
        fragment.networkErrorView.setVisibility(View.VISIBLE);
    }
}
