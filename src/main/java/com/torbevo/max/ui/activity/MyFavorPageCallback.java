/*
 * Handles a full reload of favorite feeds for MyFavorActivity. It clears requesting, hides the
 * loading and network-error views, then replaces the adapter items and recomputes whether more
 * pages exist. An unsuccessful response shows an error toast.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.MyFavorFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MyFavorPageCallback implements Callback<MyFavorFeedResponse> {
    final MyFavorActivity activity;
    MyFavorPageCallback(MyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MyFavorFeedResponse> apiResponse, Retrofit requestInfo) {
        activity.requesting = false;
        activity.loadingView.hide();
        activity.networkErrorView.setVisibility(View.GONE);
        if (apiResponse.isSuccess()) {
            MyFavorFeedResponse response = apiResponse.body();
            if (response != null) {
                activity.favorAdapter.setItems(response.getFavFeeds());
                // loading is true while the total exceeds the count just returned. For example, a
                // total of 12 with 10 returned keeps load-more on.
                activity.favorAdapter.setLoading(response.getTotal() > response.getFavFeeds().size());
                activity.favorAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A thrown failure resets only the flag and the loading view, without a toast.
        activity.requesting = false;
        activity.loadingView.hide();
    }
}
