/*
 * Handles the first user-page feed load. On success it shows the user's nickname, replaces the
 * timeline, stores whether more pages exist and keeps the next cursor in mLastItemId, which later
 * page requests start from. An error response is shown as a toast. A transport failure shows the
 * full error view instead, and any response hides that view again.
 */
package com.torbevo.max.ui.activity;

import android.text.TextUtils;

import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 class  UserPageInitCallback implements Callback<MineFeedDetailResponse> {

    final UserPageActivity activity;

    UserPageInitCallback(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MineFeedDetailResponse> response, Retrofit retrofit) {
        activity.hideErrorView();
        // mLoading is cleared on every outcome so a later request can start.
        activity.mLoading = false;
        activity.mSwipeLoadingHelper.hide();
        if (response.isSuccess()) {
            MineFeedDetailResponse responseData = response.body();
            if (responseData != null) {
                String nickName = "";
                activity.mUser = responseData.getUser();
                if (!TextUtils.isEmpty(activity.mUser.getNickname())) {
                    nickName = activity.mUser.getNickname();
                }
                activity.mNickNameText.setText(nickName);
                activity.mAdapter.setUser(activity.mUser);
                activity.mAdapter.setData(responseData.getUserTimeline());
                // hasMore is kept on both the activity and the adapter; UserPageLoadMoreCallback
                // reads the adapter's copy to decide whether paging is still enabled.
                activity.hasMore = responseData.isHasMore();
                activity.mAdapter.setHasMore(activity.hasMore);
                activity.mAdapter.notifyDataSetChanged();
                activity.mLastItemId = responseData.getNextCursor();
                return;
            }
            return;
        }
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable t) {
        activity.mLoading = false;
        activity.mSwipeLoadingHelper.hide();
        activity.showErrorView();
    }
}
