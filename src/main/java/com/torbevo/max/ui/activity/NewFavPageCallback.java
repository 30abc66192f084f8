/*
 * Handles one page of like or favorite notices for NewFavActivity, built with a mode that chooses
 * between replacing the list and appending to it. Every response stops the spinner. A null body or
 * zero total shows the empty view, and an HTTP error only toasts the parsed message. The
 * activity's loading flag is cleared on every outcome, so another page request can start
 * afterwards.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ZanOrFavNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NewFavPageCallback implements Callback<ZanOrFavNoticeResponse> {

    final NewFavActivity activity;
    final int noticeType;

    NewFavPageCallback(NewFavActivity activity, int noticeIndex) {
        this.activity = activity;
        this.noticeType = noticeIndex;
    }

    @Override
    public void onResponse(Response<ZanOrFavNoticeResponse> response, Retrofit requestInfo) {
        activity.swipeRefresh.setRefreshing(false);
        if (response.isSuccess()) {
            ZanOrFavNoticeResponse body = response.body();
            // The empty check runs before the mode check, so in append mode a zero total also
            // shows the empty view.
            if (body == null || body.getTotal() == 0) {
                activity.showEmptyView();
            } else {
                // 0 replaces the whole list, any other value appends the loaded page
                if (noticeType == 0) {
                    if (activity.zanMode) {
                        if (body.getZanNotice() != null && body.getZanNotice().size() > 0) {
                            activity.adapter.setZanNotices(body);
                        }
                    } else {
                        if (body.getFavNotice() != null && body.getFavNotice().size() > 0) {
                            activity.adapter.setFavNotices(body);
                        }
                    }
                } else {
                    // Unlike replace mode, append mode checks neither null nor emptiness here and
                    // hands the list straight to the adapter.
                    if (activity.zanMode) {
                        activity.adapter.appendZanNotices(body.getZanNotice());
                    } else {
                        activity.adapter.appendFavNotices(body.getFavNotice());
                    }
                }
            }
        } else {
            // An HTTP error leaves the current list and the network error view as they are.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        activity.loading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed page clears the flag, shows the network error and stops the spinner.
        activity.loading = false;
        activity.showNetworkError();
        activity.swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
