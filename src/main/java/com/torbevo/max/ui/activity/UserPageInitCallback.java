package com.torbevo.max.ui.activity;

import android.text.TextUtils;

import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 /**
  * Handles the first load of the user page; a transport failure shows the error view, while an
  * HTTP error only toasts.
  */
 class  UserPageInitCallback implements Callback<MineFeedDetailResponse> {

    final UserPageActivity activity;

    UserPageInitCallback(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MineFeedDetailResponse> response, Retrofit retrofit) {
        // Any response, even an error status, clears the network error view.
        activity.hideNetworkError();
        // isLoading is cleared on every outcome so a later request can start.
        activity.isLoading = false;
        activity.loadingView.hide();
        if (response.isSuccess()) {
            MineFeedDetailResponse responseData = response.body();
            // A successful response with no body changes nothing beyond the loading state.
            if (responseData != null) {
                String nickName = "";
                activity.user = responseData.getUser();
                // A null or empty nickname leaves the title blank.
                if (!TextUtils.isEmpty(activity.user.getNickname())) {
                    nickName = activity.user.getNickname();
                }
                activity.titleView.setText(nickName);
                activity.feedAdapter.setUser(activity.user);
                activity.feedAdapter.setData(responseData.getUserTimeline());
                // hasMore is kept on both the activity and the adapter; the adapter copy enables
                // load-more.
                activity.hasMore = responseData.isHasMore();
                activity.feedAdapter.setHasMore(activity.hasMore);
                activity.feedAdapter.notifyDataSetChanged();
                // The cursor is replaced, not merged, because setData replaced the whole list.
                activity.nextCursor = responseData.getNextCursor();
                return;
            }
            return;
        }
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable t) {
        activity.isLoading = false;
        activity.loadingView.hide();
        activity.showNetworkError();
    }
}
