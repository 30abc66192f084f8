/*
 * Appends the next page of MineFragment's user timeline and stores the paging state returned with
 * it, namely the hasMore flag and the cursor. The fragment's loading flag is cleared on every
 * reply and failure. Rejected replies and thrown failures are both shown as a toast.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MineFeedLoadMoreCallback implements Callback<MineFeedDetailResponse> {

    MineFeedLoadMoreCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<MineFeedDetailResponse> response, Retrofit requestInfo) {
        // loading is cleared first on each path, including replies without a body.
        fragment.loading = false;
        if (response.isSuccess()) {
            MineFeedDetailResponse feedResponse = response.body();
            if (feedResponse != null) {
                // 更新数据源并通知新增的条目
                if (feedResponse.getUserTimeline() != null) {
                    // A null timeline skips the append, but hasMore and cursor below are still
                    // taken from the reply.
                    fragment.adapter.getData().addAll(feedResponse.getUserTimeline());
                    fragment.adapter.notifyItemRangeInserted(fragment.adapter.getItemCount(), feedResponse.getUserTimeline().size());
                }

                // 设置加载更多的参数
                fragment.adapter.setHasMore(feedResponse.isHasMore());
                // The cursor is overwritten on every successful reply with a body, whatever the
                // timeline held.
                fragment.cursor = feedResponse.getNextCursor();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loading = false;
        // Unlike the refresh callback, a thrown failure here shows a toast.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }

    final MineFragment fragment;

}
