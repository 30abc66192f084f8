/*
 * Handles a reload of reply notices for NewCommentsActivity. It stops the refresh spinner, then
 * replaces the adapter items and sets hasMore, or shows the empty view for an empty page. Errors
 * show a toast.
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

class NewCommentsPageCallback implements Callback<FeedReplyNoticeResponse> {
    final NewCommentsActivity activity;
    NewCommentsPageCallback(NewCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FeedReplyNoticeResponse> apiResponse, Retrofit requestInfo) {
        activity.swipeRefresh.setRefreshing(false);
        if (apiResponse.isSuccess()) {
            FeedReplyNoticeResponse response = apiResponse.body();
            // A null body, a null list or zero items all lead to the empty view.
            if (response!= null && response.getFeedReplyNotice() != null &&response.getFeedReplyNotice().size() != 0) {
                activity.totalCount = response.getTotal();
                List<FeedReplyNoticeEntity> responseData = response.getFeedReplyNotice();
                activity.commentsAdapter.setItems(responseData);
                // hasMore stays true while totalCount exceeds the adapter's data count; for
                // example, a total of 15 with 10 held.
                boolean canLoadMore = activity.totalCount > activity.commentsAdapter.getDataCount();
                activity.commentsAdapter.setHasMore(canLoadMore);
            } else {
                activity.showEmptyView();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Neither this failure path nor the response path touches the network error view.
        activity.swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
