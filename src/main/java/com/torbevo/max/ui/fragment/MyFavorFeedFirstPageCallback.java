/*
 * Loads the first page of MyFavorFeedFragment's favourites into its adapter and sets hasMore from
 * the total. Every reply stops the refresh spinner and hides emptyView, and a rejected reply also
 * shows a toast. A thrown failure stops the spinner only.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.model.response.MyFavorFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MyFavorFeedFirstPageCallback implements Callback<MyFavorFeedResponse> {

    MyFavorFeedFirstPageCallback(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<MyFavorFeedResponse> response, Retrofit requestInfo) {
        fragment.loading = false;

        if (response.isSuccess()) {
            MyFavorFeedResponse resp = response.body();
            if (resp != null) {

                // A total of 0 sets resource 0, which removes the list's background.
                if (resp.getTotal() == 0) {
                    fragment.recyclerView.setBackgroundResource(0);
                }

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

        // The spinner is stopped and emptyView is hidden after both branches, so a rejected reply
        // also hides emptyView. For the success branch, a total of 25 with 20 items in the page
        // gives hasMore true.
        fragment.refreshLayout.setRefreshing(false);

        fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // emptyView is not touched on a thrown failure and no toast is shown.
        fragment.loading = false;

        fragment.refreshLayout.setRefreshing(false);
    }

    final MyFavorFeedFragment fragment;
}
