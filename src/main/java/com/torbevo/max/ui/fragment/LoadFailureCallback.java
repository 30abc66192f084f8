package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Result of a refresh: replaces banners and tags. A failure only shows a toast and keeps what is
 * shown; the network error view is never shown from here.
 */
class LoadFailureCallback implements Callback<HomeTimelineResponse> {
    final FeedParentFragment fragment;

    LoadFailureCallback(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        fragment.isLoading = false;
        fragment.loadingHelper.finishLoading();
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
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
        fragment.swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
