/*
 * Replaces MyFavorFeedFragment's favourites with a fresh first page. It works like the first-page
 * callback but never changes the list background. Every reply stops the spinner and hides
 * emptyView; a thrown failure only stops the spinner.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.model.response.MyFavorFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MyFavorFeedReloadCallback implements Callback<MyFavorFeedResponse> {

    MyFavorFeedReloadCallback(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<MyFavorFeedResponse> response, Retrofit requestInfo) {
        fragment.loading = false;

        if (response.isSuccess()) {
            MyFavorFeedResponse resp = response.body();
            if (resp != null) {

                // 更新数据源
                fragment.adapter.setData(resp.getFavFeeds());
                // 设置是否还有更多
                fragment.adapter.setHasMore(resp.getTotal() > resp.getFavFeeds().size());
                // 这里需要更新全部
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }

        // Both steps run after either branch, so a rejected reply also hides emptyView.
        fragment.refreshLayout.setRefreshing(false);

        fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loading = false;

        fragment.refreshLayout.setRefreshing(false);
    }

    final MyFavorFeedFragment fragment;
}
