/*
 * Handles the first page of favorite feeds for MyFavorActivity. It clears the requesting flag and
 * hides the loading and network-error views. It then replaces the adapter's items and sets whether
 * more pages remain.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.MyFavorFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MyFavorFirstPageCallback implements Callback<MyFavorFeedResponse> {
    final MyFavorActivity activity;
    MyFavorFirstPageCallback(MyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MyFavorFeedResponse> apiResponse, Retrofit requestInfo) {
        // requesting is cleared first on every response, so a new request may start even when this
        // one was unsuccessful.
        activity.requesting = false;
        activity.loadingView.hide();
        activity.networkErrorView.setVisibility(View.GONE);
        if (apiResponse.isSuccess()) {
            MyFavorFeedResponse response = apiResponse.body();
            if (response != null) {
                // A total of zero removes the list's background resource.
                if (response.getTotal() == 0) {
                    activity.recyclerView.setBackgroundResource(0);
                }
                activity.favorAdapter.setItems(response.getFavFeeds());
                // With a total of 25 and 10 items returned, loading is true and load-more stays
                // on. With 10 of 10 it is off.
                activity.favorAdapter.setLoading(response.getTotal() > response.getFavFeeds().size());
                activity.favorAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A thrown failure resets only the flag and the loading view. No toast is shown.
        activity.requesting = false;
        activity.loadingView.hide();
    }
}
