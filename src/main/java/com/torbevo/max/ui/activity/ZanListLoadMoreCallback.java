/*
 * Handles a follow-up page of the zan list. A successful response appends getUserZaned to the
 * adapter, checks again whether the feed's zan count still exceeds the row count, and moves offset
 * to the new size. loadingMore is cleared on every path so another page can be requested, and a
 * failure shows a toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ZanListResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 class  ZanListLoadMoreCallback implements Callback<ZanListResponse> {

    final ZanListActivity activity;

    ZanListLoadMoreCallback(ZanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ZanListResponse> response, Retrofit retrofit) {
        activity.refreshLayout.setRefreshing(false);
        if (response.isSuccess() && response.body() != null) {
            ZanListResponse zanListResponse = response.body();
            activity.zanAdapter.addData(zanListResponse.getUserZaned());
            activity.zanAdapter.setHasMore(zanListResponse.getFeed().getZanCount() > activity.zanAdapter.getData().size());
            // For example, 20 rows plus a 20-row page move offset to 40.
            activity.offset = activity.zanAdapter.getData().size();
        }
        activity.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loadingMore = false;
        activity.refreshLayout.setRefreshing(false);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
