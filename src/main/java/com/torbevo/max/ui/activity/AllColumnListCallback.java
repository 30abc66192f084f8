package com.torbevo.max.ui.activity;

import com.torbevo.max.model.ChannelEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.ListColumnResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import b.e;
import b.y;
import b.z;

import java.util.List;

/**
 * Handles the column list request; the refresh spinner is stopped on every outcome so it never
 * stays spinning.
 */
class AllColumnListCallback implements e<ListColumnResponse> {
    final AllColumnActivity activity;

    AllColumnListCallback(AllColumnActivity a) {
        activity = a;
    }

    @Override
    public void a(y<ListColumnResponse> response, z requestInfo) {
        // Stopped before branching so both success and error paths clear the spinner.
        activity.refreshLayout.setRefreshing(false);
        if (response.e()) {
            List<ChannelEntity> results = response.f().getGroups();
            activity.columnAdapter.a(results);
            activity.columnAdapter.f();
        } else {
            // Non-e() responses are turned into a message and toasted; the adapter is left
            // unchanged.
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
    }

    @Override
    public void a(Throwable t) {
        activity.refreshLayout.setRefreshing(false);
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(t);
        ToastUtils.showToast(errorResponse.getError());
    }
}
