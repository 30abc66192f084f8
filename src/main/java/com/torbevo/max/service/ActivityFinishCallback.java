/*
 * Handles the reply to a request that acts on one entity. On success it posts the entity id as an
 * IdEvent on the default EventBus and then finishes the activity that sent the request. On an
 * error response or a transport failure it only shows a toast with the error message, and the
 * activity stays open.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.event.IdEvent;
import com.torbevo.max.model.response.BaseResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ActivityFinishCallback implements Callback<BaseResponse> {
    final SubscribeManager owner;
    final long entityId;
    final Activity activity;

    ActivityFinishCallback(SubscribeManager owner, long entityId, Activity activity) {
        this.owner = owner;
        this.entityId = entityId;
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<BaseResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            IdEvent event = new IdEvent();
            event.setId(entityId);
            EventBus.getDefault().post(event);
            activity.finish();
        } else {
            // Non-success replies have their error decoded from the response by ApiErrorHandler,
            // so the toast shows the server's message.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
