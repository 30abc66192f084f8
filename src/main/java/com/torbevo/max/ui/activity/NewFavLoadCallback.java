/*
 * Handles the response to a full load of like or favorite notices for NewFavActivity. The spinner
 * stops first on every response. A success with a nonzero total fills the adapter for the mode
 * zanMode selects and attaches it to the list, and a null body or zero total shows the empty view.
 * An HTTP error or network failure shows the network error view with a toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ZanOrFavNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NewFavLoadCallback implements Callback<ZanOrFavNoticeResponse> {

    final NewFavActivity activity;

    NewFavLoadCallback(NewFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ZanOrFavNoticeResponse> response, Retrofit requestInfo) {
        activity.swipeRefresh.setRefreshing(false);
        if (response.isSuccess()) {
            ZanOrFavNoticeResponse body = response.body();
            // A nonzero total with an empty or null list for the active mode leaves the adapter
            // and list untouched and shows no empty view either.
            if (body != null && body.getTotal() != 0) {
                if (activity.zanMode) {
                    if (body.getZanNotice() != null && body.getZanNotice().size() > 0) {
                        activity.adapter.setZanNotices(body);
                        activity.recyclerView.setAdapter(activity.adapter);
                    }
                } else {
                    if (body.getFavNotice() != null && body.getFavNotice().size() > 0) {
                        activity.adapter.setFavNotices(body);
                        activity.recyclerView.setAdapter(activity.adapter);
                    }
                }
            } else {
                activity.showEmptyView();
            }
            // The network error view may not exist yet, so it is hidden only when present.
            if (activity.networkErrorView != null) {
                activity.hideNetworkError();
            }

        } else {
            // The parsed server message is toasted on top of the error view, so the user sees both
            // the state and the reason.
            activity.showNetworkError();
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.showNetworkError();
        activity.swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
