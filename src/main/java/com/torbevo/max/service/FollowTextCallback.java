/*
 * Completes a follow request from FollowManager.toggleFollow, sent after the entity was already
 * marked followed. On success it posts IdStatePair with the user id and true on the default
 * EventBus. An error response or a transport failure instead calls the listener with false, the
 * state before the tap. It then toasts the error message that ApiErrorHandler parses.
 */
package com.torbevo.max.service;

import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.RelationResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class FollowTextCallback implements Callback<RelationResponse> {
    final FollowManager manager;
    final UserEntity entity;
    final FollowManager.FollowListener listener;

    FollowTextCallback(FollowManager manager, UserEntity entity, FollowManager.FollowListener listener) {
        this.manager = manager;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new IdStatePair(this.entity.getUserId(), true));
            // Returning here keeps the success path away from the listener, which only hears about
            // failures.
            return;
        }
        if (this.listener != null) {
            this.listener.onFollowChanged(false);
        }
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable t) {
        if (this.listener != null) {
            this.listener.onFollowChanged(false);
        }
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
