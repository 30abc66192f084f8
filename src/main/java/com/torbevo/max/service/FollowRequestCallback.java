/*
 * Receives the Retrofit result of a follow request. A successful response posts a SwitchState with
 * enabled set to true on the default EventBus, then calls the listener's onSuccess. An
 * unsuccessful response or a network failure calls only onFailure and posts no event.
 */
package com.torbevo.max.service;

import com.torbevo.max.event.SwitchState;
import com.torbevo.max.model.response.RelationResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 进行关注API请求的processor，用于在网络请求完成后向所有观察它的组件发送event
 */
final class FollowRequestCallback implements Callback<RelationResponse> {
    final CollectionHelper.CollectionCallback listener;

    FollowRequestCallback(CollectionHelper.CollectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Response<RelationResponse> relationResponse, Retrofit retrofit) {
        if (relationResponse.isSuccess()) {
            SwitchState newState = new SwitchState();
            newState.setEnabled(true);
            EventBus.getDefault().post(newState);
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        listener.onFailure();
    }
}
