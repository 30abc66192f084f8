/*
 * Handles the result of a follow request sent from WebBridge. A successful HTTP response posts an
 * IdStatePair carrying the followed userId and true on the default EventBus. An error response or
 * a network failure instead shows a toast with the error message parsed by ApiErrorHandler.
 */
package com.torbevo.max.web.bridge;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.model.response.RelationResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class FollowResultCallback implements Callback<RelationResponse> {

    final WebBridge bridge;
    final long userId;

    FollowResultCallback(WebBridge bridge, long userId) {
        this.bridge = bridge;
        this.userId = userId;
    }


    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new IdStatePair(userId, true));
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }
}
