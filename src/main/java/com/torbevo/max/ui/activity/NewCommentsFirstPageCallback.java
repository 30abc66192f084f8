/*
 * Handles the first page of reply notices for NewCommentsActivity. It stops the refresh spinner
 * and, on success, hides the network error. It then fills the adapter and sets hasMore, or shows
 * the empty view.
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

class NewCommentsFirstPageCallback implements Callback<FeedReplyNoticeResponse> {
    final NewCommentsActivity activity;

    NewCommentsFirstPageCallback(NewCommentsActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Response<FeedReplyNoticeResponse> apiResponse, Retrofit requestInfo) {
        // The spinner stops before the result is checked, so it ends on every response, successful
        // or not.
        activity.swipeRefresh.setRefreshing(false);
        if (apiResponse.isSuccess()) {
            // The network error view is hidden only when isSuccess() is true.
            activity.hideNetworkError();
            FeedReplyNoticeResponse response = apiResponse.body();
            // A null body, a null list and an empty list all count as empty and lead to the empty
            // view.
            if (response!= null && response.getFeedReplyNotice() != null &&response.getFeedReplyNotice().size() != 0) {
                activity.totalCount = response.getTotal();
                List<FeedReplyNoticeEntity> responseData = response.getFeedReplyNotice();
                activity.commentsAdapter.setItems(responseData);
                // With a total of 30 and 20 items in the adapter, hasMore is true.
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
        activity.swipeRefresh.setRefreshing(false);
        // Here a thrown failure also shows the network error view, besides stopping the spinner
        // and showing a toast.
        activity.showNetworkError();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
