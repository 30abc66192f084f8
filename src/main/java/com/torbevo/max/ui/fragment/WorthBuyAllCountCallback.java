/*
 * Handles the request for how many articles are new for WorthBuyAllFragment. On success it stores
 * getNewArticleCount in unreadCount, updates the banner text and passes the value to
 * onUnreadCountChanged. Failures of either kind only show a toast and leave unreadCount as it was.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.ListArticleResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.Response;

class WorthBuyAllCountCallback implements Callback<ListArticleResponse> {

    final WorthBuyAllFragment fragment;

    WorthBuyAllCountCallback(WorthBuyAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ListArticleResponse> response,
            Retrofit requestInfo) {

        if (response.isSuccess()) {
            ListArticleResponse listResponse = response.body();
            fragment.unreadCount = listResponse.getNewArticleCount();
            // The banner text changes only for a positive count, but onUnreadCountChanged gets the
            // value either way.
            if (fragment.unreadCount > 0) {
                // The count sits between two fixed pieces of text, so a count of 3 puts "3" in the
                // middle of the banner sentence.
                String slogan = "发现" + String.valueOf(fragment.unreadCount) + "个新宝贝";
                fragment.newCountText.setText(slogan);
            }
            fragment.onUnreadCountChanged(fragment.unreadCount);

        } else {
            ToastUtils.show(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.show(ApiErrorHandler.fromThrowable(t).getError());
    }
}
