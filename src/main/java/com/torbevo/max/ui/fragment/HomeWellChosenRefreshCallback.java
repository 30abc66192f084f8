/*
 * Handles a full reload of the well-chosen page: on a successful body it replaces banners, latest
 * article, timeline, paging flag and cursor, as the first-page load does. Unlike that load, it
 * also toggles the network error view, hiding it after any response and showing it after a
 * transport failure.
 */
package com.torbevo.max.ui.fragment;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class HomeWellChosenRefreshCallback implements Callback<HomeTimelineResponse> {
    final HomeWellChosenFragment fragment;

    HomeWellChosenRefreshCallback(HomeWellChosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        this.fragment.isLoading = false;
        if (response.isSuccess()) {
            HomeTimelineResponse body = response.body();
            if (body != null) {
                this.fragment.adapter.setTopBanners(body.getTopBanners());
                this.fragment.adapter.setLatestArticle(body.getLatestArticle());
                this.fragment.adapter.setData(body.getTimeline());
                this.fragment.adapter.setHasMore(body.isHasMore());
                this.fragment.offset = body.getNextCursor();
                this.fragment.adapter.notifyChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        // Load completion is signalled before the error view is hidden, on success and on error
        // statuses alike.
        this.fragment.pageState.onLoadComplete();
        this.fragment.hideNetworkError();
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.isLoading = false;
        this.fragment.pageState.onLoadComplete();
        // A failure shows the error view without a toast.
        this.fragment.showNetworkError();
    }
}
