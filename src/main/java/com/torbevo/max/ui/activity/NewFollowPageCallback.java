/*
 * Handles one page of follow notices for NewFollowActivity, where loadMode 0 replaces the list and
 * any other value appends. On success it stops the spinner if it is running, hides the network
 * error view when one exists, then fills or extends the adapter. An HTTP error or a failure shows
 * the network error view and a toast. The activity's loading flag is cleared on every outcome, so
 * the next page can be requested.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.FollowNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NewFollowPageCallback implements Callback<FollowNoticeResponse> {

    final NewFollowActivity activity;
    final int loadMode;

    NewFollowPageCallback(NewFollowActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(Response<FollowNoticeResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            if (activity.swipeRefresh.isRefreshing()) {
                activity.swipeRefresh.setRefreshing(false);
            }

            // The network error view may not have been created yet, so hideNetworkError is called
            // only when it exists.
            if (activity.networkErrorView != null) {
                activity.hideNetworkError();
            }


            FollowNoticeResponse body = response.body();
            // A null body, a null list or an empty list shows the empty view, but only when the
            // list is being replaced.
            if (body == null || body.getFollowNotice() == null || body.getFollowNotice().size() == 0) {
                // In append mode an empty page is ignored, so the list already shown stays as it
                // was.
                if (loadMode == 0) {
                    activity.showEmptyView();
                }
            } else {
                if (loadMode == 0) {
                    activity.adapter.setFollowNotices(body);
                } else {
                    activity.adapter.appendFollowNotices(body);
                }

            }
        } else {
            activity.showNetworkError();
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        activity.loading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure the flag is cleared first, then the error view shows and the spinner stops.
        activity.loading = false;
        activity.showNetworkError();
        activity.swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
