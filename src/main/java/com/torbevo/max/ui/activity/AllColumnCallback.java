/*
 * Retrofit callback for the all-columns request. Any response, successful or not, first hides the
 * network error view. A successful one puts the returned channel groups into the column adapter
 * and attaches that adapter to the list, while an error response shows its parsed message as a
 * toast. A transport failure shows the network error view instead.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.ChannelEntity;
import com.torbevo.max.model.response.ListColumnResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import java.util.List;

 class  AllColumnCallback implements Callback<ListColumnResponse> {

        final AllColumnActivity activity;

        AllColumnCallback(AllColumnActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onResponse(Response<ListColumnResponse> response, Retrofit retrofit) {
            activity.hideNetworkError();
            if (response.isSuccess()) {
                List<ChannelEntity> channels = response.body().getGroups();
                activity.columnAdapter.setChannels(channels);
                activity.recyclerView.setAdapter(activity.columnAdapter);
            } else {
                ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            activity.showNetworkError();
        }
}
