/*
 * Handles a following page of the user-page feed. On success it appends the page's timeline to the
 * adapter's existing list, updates the more-pages flag and stores the next cursor for the next
 * request. An error response or a transport failure shows a toast. Every path clears mLoading and
 * stops the refresh spinner.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 class  UserPageMoreFeedCallback implements Callback<MineFeedDetailResponse> {

    final UserPageActivity activity;

    UserPageMoreFeedCallback(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MineFeedDetailResponse> response, Retrofit retrofit) {
        activity.mLoading = false;
        if (response.isSuccess()) {
            MineFeedDetailResponse responseData = response.body();
            if (responseData != null) {
                // Appending in place through getData keeps the earlier pages. For example, 20
                // loaded items plus a 10-item page give 30 rows after notifyDataSetChanged.
                activity.mAdapter.getData().addAll(responseData.getUserTimeline());
                activity.hasMore = responseData.isHasMore();
                activity.mAdapter.setHasMore(activity.hasMore);
                activity.mAdapter.notifyDataSetChanged();
                // A null body leaves mLastItemId unchanged, so the next request asks for the same
                // page again.
                activity.mLastItemId = responseData.getNextCursor();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
        }
        activity.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Throwable t) {
        // Failure also clears mLoading so the next page can be requested again.
        activity.mLoading = false;
        activity.mRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
