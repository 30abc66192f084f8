/*
 * Reports the result of a request that acts on one entity. A successful reply passes the stored
 * entityId to the SubscribeCallback's onResult. An error reply or a transport failure only toasts
 * the message from ApiErrorHandler and never calls the listener, so callers hear only about
 * success.
 */
package com.torbevo.max.service;

import com.torbevo.max.model.response.BaseResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ListenerCallback implements Callback<BaseResponse> {
    final SubscribeManager owner;
    final SubscribeManager.SubscribeCallback listener;
    final long entityId;

    ListenerCallback(SubscribeManager owner, SubscribeManager.SubscribeCallback listener, long entityId) {
        this.owner = owner;
        this.listener = listener;
        this.entityId = entityId;
    }

    @Override
    public void onResponse(Response<BaseResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            if (listener != null) {
                listener.onResult(entityId);
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
