package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.FeedReplyNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * A page asked for at offset skip: skip 0 replaces the list, a later offset appends to it. An
 * empty first page shows the empty view; a failure shows the error view.
 */
class NoticeLoadCallback implements Callback<FeedReplyNoticeResponse> {
    final NoticeListActivity activity;
    final int skip;

    NoticeLoadCallback(NoticeListActivity activity, int skip) {
        this.activity = activity;
        this.skip = skip;
    }

    @Override
    public void onResponse(Response<FeedReplyNoticeResponse> response, Retrofit requestInfo) {
        activity.refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            activity.hideErrorView();
            activity.refreshLayout.setVisibility(View.VISIBLE);
            FeedReplyNoticeResponse body = response.body();
            if (body != null) {
                // The server total decides canLoadMore.
                activity.loadedCount = body.getTotal();
                if (skip == 0) {
                    if (body.getFeedReplyNotice() == null || body.getFeedReplyNotice().size() == 0) {
                        activity.showEmptyView();
                        return;
                    }
                    activity.adapter.setReplies(body.getFeedReplyNotice());
                } else {
                    activity.adapter.appendReplies(body.getFeedReplyNotice());
                }
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.refreshLayout.setRefreshing(false);
        activity.showErrorView();
    }
}
