/*
 * Handles the column list request for AllColumnActivity. Every outcome stops the refresh spinner;
 * a successful response replaces the adapter's channels with the returned groups and redraws, and
 * any other outcome shows an error toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.ChannelEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.ListColumnResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import java.util.List;

class AllColumnListCallback implements Callback<ListColumnResponse> {
    final AllColumnActivity activity;

    AllColumnListCallback(AllColumnActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(Response<ListColumnResponse> response, Retrofit requestInfo) {
        // Stopped before branching so the spinner ends whichever way the request turns out.
        activity.refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            List<ChannelEntity> results = response.body().getGroups();
            // The whole list is replaced, not appended; notifyDataSetChanged must follow or the
            // list keeps showing the old rows.
            activity.columnAdapter.setChannels(results);
            activity.columnAdapter.notifyDataSetChanged();
        } else {
            // Non-isSuccess() responses are turned into a message and toasted; the adapter is left
            // unchanged.
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.refreshLayout.setRefreshing(false);
        // Network or conversion failures carry no response, so the message is built from the
        // throwable instead.
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(t);
        ToastUtils.showToast(errorResponse.getError());
    }
}
