/*
 * Handles a pull-to-refresh of reply notices by swapping the first page into the adapter; unlike
 * the paging callback, it never shows the empty or error views.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.FeedReplyNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * A refresh replaces the list with the first page. A failure only toasts and keeps the list.
 */
class NoticeRefreshCallback implements Callback<FeedReplyNoticeResponse> {
    final NoticeListActivity activity;

    NoticeRefreshCallback(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FeedReplyNoticeResponse> response, Retrofit requestInfo) {
        // The spinner stops before any branch, so it ends on both success and server error.
        activity.refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            FeedReplyNoticeResponse body = response.body();
            if (body != null) {
                // loadedCount takes the server's total count, not the number of items received in
                // this page.
                activity.loadedCount = body.getTotal();
                // An empty page is handed to the adapter as it is, with no empty-view check here.
                activity.adapter.setReplies(body.getFeedReplyNotice());
            }
        } else {
            // A non-success status shows the parsed server error and leaves the current list
            // unchanged.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
