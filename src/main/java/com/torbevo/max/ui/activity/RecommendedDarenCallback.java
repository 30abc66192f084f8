/*
 * Fills the recommended-experts list on RecommendedDarenActivity from the server response. On
 * success it hands the experts to the adapter, attaches the adapter to the RecyclerView and
 * redraws it; error responses and network failures show the parsed error as a toast instead.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.RecommendedUserEntity;
import com.torbevo.max.model.response.RecommendedUserForNewResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RecommendedDarenCallback implements Callback<RecommendedUserForNewResponse> {

    final RecommendedDarenActivity activity;

    RecommendedDarenCallback(RecommendedDarenActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Response<RecommendedUserForNewResponse> response, Retrofit requestInfo) {
        // loadingView is dismissed first, so it closes whether the request succeeds or fails.
        activity.loadingView.dismiss();
        if (response.isSuccess()) {
            RecommendedUserForNewResponse data = response.body();
            // A successful response with no body leaves the list untouched and shows no message.
            if (data != null) {
                List<RecommendedUserEntity> users = data.getRecommendedExperts();
                activity.darenAdapter.setUsers(users);
                // The adapter is attached only after its users are set, then refreshed so the new
                // list is drawn.
                activity.recyclerView.setAdapter(activity.darenAdapter);
                activity.darenAdapter.refresh();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // The loading view is closed on network failure too, before the error toast is shown.
        activity.loadingView.dismiss();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
