/*
 * Appends the next page of the well-chosen timeline: the returned entries are added to the
 * adapter's existing list in place, then the more-pages flag and cursor are updated before a
 * single notify. isLoading is cleared first so paging can fire again.
 */
package com.torbevo.max.ui.fragment;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class HomeWellChosenPagingCallback implements Callback<HomeTimelineResponse> {
    final HomeWellChosenFragment fragment;

    HomeWellChosenPagingCallback(HomeWellChosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<HomeTimelineResponse> response, Retrofit requestInfo) {
        this.fragment.isLoading = false;
        if (response.isSuccess()) {
            HomeTimelineResponse body = response.body();
            if (body != null) {
                // Entries are added to the list returned by getData() rather than replacing it, so
                // earlier pages stay in view.
                this.fragment.adapter.getData().addAll(body.getTimeline());
                this.fragment.adapter.setHasMore(body.isHasMore());
                this.fragment.offset = body.getNextCursor();
                this.fragment.adapter.notifyChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.isLoading = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
