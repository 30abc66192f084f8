/*
 * Appends the next page of MyFavorFeedFragment's favourites and notifies only the new range. It
 * clears loading and stops the spinner on every reply and failure. Rejected replies and thrown
 * failures both show a toast.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.MyFavorFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MyFavorFeedLoadMoreCallback implements Callback<MyFavorFeedResponse> {

    MyFavorFeedLoadMoreCallback(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<MyFavorFeedResponse> response, Retrofit requestInfo) {
        fragment.loading = false;

        if (response.isSuccess()) {
            MyFavorFeedResponse resp = response.body();
            if (resp != null) {
                // 更新数据源
                int start = fragment.adapter.getDataSize();
                // start is read before the append, so it is the index of the first new item. With
                // 20 held and 10 arriving, the range is 20 to 29, and hasMore uses the grown size,
                // so a total of 30 gives 30 > 30, which is false.
                fragment.adapter.getData().addAll(resp.getFavFeeds());
                // 设置是否还有更多
                fragment.adapter.setHasMore(resp.getTotal() > fragment.adapter.getDataSize());
                // 只需要更新刚添加的
                fragment.adapter.notifyItemRangeInserted(start, resp.getFavFeeds().size());
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }

        // The spinner is stopped after both branches of the reply.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loading = false;

        fragment.refreshLayout.setRefreshing(false);
        // A thrown failure leaves the data and hasMore unchanged.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }

    final MyFavorFeedFragment fragment;
}
