/*
 * Handles a refresh of the zan list. The spinner always stops. A successful response replaces the
 * adapter data, recomputes hasMore from the feed's zan count, resets offset to the row count and
 * then hides the error view if it is showing. A failure shows the error view and a toast; an
 * unsuccessful response only stops the spinner.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ZanListResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 class  ZanListRefreshCallback implements Callback<ZanListResponse> {

    final ZanListActivity activity;

    ZanListRefreshCallback(ZanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ZanListResponse> response, Retrofit retrofit) {
        activity.refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            if (response.body() != null) {
                ZanListResponse zanListResponse = response.body();
                activity.zanAdapter.setData(zanListResponse.getUserZaned());
                activity.zanAdapter.setHasMore(zanListResponse.getFeed().getZanCount() > activity.zanAdapter.getData().size());
                activity.zanAdapter.notifyDataSetChanged();
                activity.offset = activity.zanAdapter.getData().size();
            }
            // Visibility 0 is View.VISIBLE, so hideErrorView runs only when the error view exists
            // and is shown. This happens even when the body was null.
            if (activity.errorView != null && activity.errorView.getVisibility() == 0) {
                activity.hideErrorView();
                return;
            }
            return;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.refreshLayout.setRefreshing(false);
        activity.showErrorView();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
