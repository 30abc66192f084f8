/*
 * Completes an unfollow request from FollowManager.toggleFollowView, whose view was deselected
 * before the request was sent. On success it posts IdStatePair(userId, false) on the default
 * EventBus. On an error reply or network failure it gives true to the listener, so the caller can
 * show the view as followed again. It then toasts the message from ApiErrorHandler.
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

class UnfollowViewCallback implements Callback<RelationResponse> {
    final FollowManager manager;
    final UserEntity entity;
    final FollowManager.FollowListener listener;

    UnfollowViewCallback(FollowManager manager, UserEntity entity, FollowManager.FollowListener cb) {

        this.manager = manager;
        this.entity = entity;
        this.listener = cb;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new IdStatePair(this.entity.getUserId(), false));
            return;
        }
        if (this.listener != null) {
            this.listener.onFollowChanged(true);
        }
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable t) {
        if (this.listener != null) {
            this.listener.onFollowChanged(true);
        }
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
