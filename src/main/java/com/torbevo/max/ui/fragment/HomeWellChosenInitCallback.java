/*
 * Fills the well-chosen home list from its first-page response: banners, latest article, timeline,
 * paging flag and next cursor are all replaced from the body, then the adapter is notified once.
 */
package com.torbevo.max.ui.fragment;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class HomeWellChosenInitCallback implements Callback<HomeTimelineResponse> {
    final HomeWellChosenFragment fragment;

    HomeWellChosenInitCallback(HomeWellChosenFragment fragment) {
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
                // notifyChanged comes after every setter so the list redraws once with a
                // consistent state.
                this.fragment.adapter.notifyChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        // pageState.onLoadComplete runs after success, error status and transport failure alike,
        // so the page state is told the load ended on every path; failures here show no toast.
        this.fragment.pageState.onLoadComplete();
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.isLoading = false;
        this.fragment.pageState.onLoadComplete();
    }
}
