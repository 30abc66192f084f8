/*
 * Handles a user-page feed response that replaces the current content. It first clears mLoading
 * and hides the swipe loading indicator, whatever the outcome. On success it stores the user,
 * shows the nickname, replaces the adapter's timeline, records whether more pages exist and keeps
 * the next cursor in mLastItemId for the next page request. An error response shows its parsed
 * message as a toast, and a transport failure toasts the message taken from the throwable.
 */
package com.torbevo.max.ui.activity;

import android.text.TextUtils;

import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 class  UserPageFeedCallback implements Callback<MineFeedDetailResponse> {

    final UserPageActivity activity;

    UserPageFeedCallback(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MineFeedDetailResponse> response, Retrofit retrofit) {
        activity.mLoading = false;
        activity.mSwipeLoadingHelper.hide();
        if (response.isSuccess()) {
            MineFeedDetailResponse responseData = response.body();
            if (responseData != null) {
                activity.mUser = responseData.getUser();
                // A null or empty nickname is shown as blank text instead of being passed to the
                // view.
                String nickName = "";
                if (!TextUtils.isEmpty(activity.mUser.getNickname())) {
                    nickName = activity.mUser.getNickname();
                }
                activity.mNickNameText.setText(nickName);
                activity.mAdapter.setUser(activity.mUser);
                activity.mAdapter.setData(responseData.getUserTimeline());
                activity.hasMore = responseData.isHasMore();
                activity.mAdapter.setHasMore(activity.hasMore);
                activity.mAdapter.notifyDataSetChanged();
                activity.mLastItemId = responseData.getNextCursor();
                return;
            }
            // A successful response with no body changes nothing beyond the cleared loading state.
            return;
        }
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable t) {
        activity.mLoading = false;
        activity.mSwipeLoadingHelper.hide();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
