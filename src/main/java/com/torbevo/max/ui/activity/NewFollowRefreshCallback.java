/*
 * Handles a pull-to-refresh of follow notices for NewFollowActivity, always replacing the
 * adapter's list. Every outcome stops the spinner. Success hides the network error view and shows
 * either the new notices or the empty view. An HTTP error or a failure only toasts the message and
 * leaves the list shown.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.FollowNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NewFollowRefreshCallback implements Callback<FollowNoticeResponse> {

    final NewFollowActivity activity;

    NewFollowRefreshCallback(NewFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FollowNoticeResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {

            activity.swipeRefresh.setRefreshing(false);
            activity.hideNetworkError();
            FollowNoticeResponse body = response.body();

            // A null body, a null list and an empty list all count as empty here.
            if (body == null || body.getFollowNotice() == null || body.getFollowNotice().size() == 0) {
                activity.showEmptyView();
            } else {
                activity.adapter.setFollowNotices(body);
            }

        } else {
            activity.swipeRefresh.setRefreshing(false);
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }

    }

    @Override
    public void onFailure(Throwable t) {
        activity.swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
