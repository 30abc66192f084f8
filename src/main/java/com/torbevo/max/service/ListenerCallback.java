package com.torbevo.max.service;

import com.torbevo.max.model.response.BaseResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Passes the entity id to the optional listener on success only. Error responses and failures just
 * show a toast, and the listener is never told of them.
 */
class ListenerCallback implements ApiCallbacks.ApiCallback<BaseResponse> {
    final SubscribeManager owner;
    final SubscribeManager.SubscribeCallback listener;
    final long entityId;

    ListenerCallback(SubscribeManager owner, SubscribeManager.SubscribeCallback listener, long entityId) {
        this.owner = owner;
        this.listener = listener;
        this.entityId = entityId;
    }

    @Override
    public void onResponse(ApiCallbacks.ApiResponse<BaseResponse> response, ApiCallbacks.ApiRetrofit retrofit) {
        if (response.isSuccessful()) {
            // listener may be null when the caller needs no result.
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
