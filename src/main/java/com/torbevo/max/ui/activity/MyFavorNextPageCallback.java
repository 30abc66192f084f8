/*
 * Appends another page of favorite feeds to MyFavorActivity's adapter, updates whether more remain
 * and notifies only the inserted range. Both kinds of failure show an error toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.MyFavorFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MyFavorNextPageCallback implements Callback<MyFavorFeedResponse> {
    final MyFavorActivity activity;
    MyFavorNextPageCallback(MyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MyFavorFeedResponse> apiResponse, Retrofit requestInfo) {
        activity.requesting = false;
        if (apiResponse.isSuccess()) {
            MyFavorFeedResponse response = apiResponse.body();
            if (response != null) {
                // Items go straight into the adapter's list, so the notify call below is what
                // makes the new rows appear.
                activity.favorAdapter.getItemList().addAll(response.getFavFeeds());
                // With a total of 25 and 20 items held, loading stays true. At 25 it turns false.
                activity.favorAdapter.setLoading(response.getTotal() > activity.favorAdapter.getDataSize());
                // The start index is the new size minus the page size. Holding 20 after adding 10
                // inserts 10 items at index 10.
                activity.favorAdapter.notifyItemRangeInserted(activity.favorAdapter.getDataSize() - response.getFavFeeds().size(), response.getFavFeeds().size());
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.requesting = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
