/*
 * Appends another page of reply notices to NewCommentsActivity's adapter and updates hasMore from
 * the total. The requesting flag is cleared once the response or failure is handled.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.FeedReplyNoticeEntity;
import com.torbevo.max.model.response.FeedReplyNoticeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NewCommentsNextPageCallback implements Callback<FeedReplyNoticeResponse> {
    final NewCommentsActivity activity;
    NewCommentsNextPageCallback(NewCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FeedReplyNoticeResponse> apiResponse, Retrofit requestInfo) {
        if (apiResponse.isSuccess()) {
            FeedReplyNoticeResponse response = apiResponse.body();
            if (response!= null && response.getFeedReplyNotice() != null &&response.getFeedReplyNotice().size() != 0) {
                // totalCount is refreshed from each page, so a changed server total is reflected
                // in hasMore.
                activity.totalCount = response.getTotal();
                List<FeedReplyNoticeEntity> responseData = response.getFeedReplyNotice();
                activity.commentsAdapter.addItems(responseData);
                boolean canLoadMore = activity.totalCount > activity.commentsAdapter.getDataCount();
                activity.commentsAdapter.setHasMore(canLoadMore);
            } else {
                // A missing or empty page goes to showEmptyView, as on the first page.
                activity.showEmptyView();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, requestInfo).getError());
        }
        // requesting is cleared after both response branches, letting the next page request start.
        activity.requesting = false;
    }

    @Override
    public void onFailure(Throwable t) {
        // A thrown failure clears the flag too, then shows the error from
        // ApiErrorHandler.fromThrowable.
        activity.requesting = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
