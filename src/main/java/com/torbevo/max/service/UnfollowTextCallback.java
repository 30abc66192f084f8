/*
 * Completes an unfollow request from FollowManager.toggleFollow, sent after the entity was already
 * marked unfollowed. On success it posts IdStatePair(userId, false) on the default EventBus. An
 * error response or a transport failure calls the listener with true, the followed state the user
 * had before tapping. It then toasts the error message that ApiErrorHandler extracts.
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

class UnfollowTextCallback implements Callback<RelationResponse> {
    final FollowManager manager;
    final UserEntity entity;
    final FollowManager.FollowListener listener;

    UnfollowTextCallback(FollowManager manager, UserEntity entity, FollowManager.FollowListener listener) {
        this.manager = manager;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new IdStatePair(this.entity.getUserId(), false));
            return;
        }
        if (this.listener != null) {
            // true here mirrors the false in FollowTextCallback: in each follow callback the
            // listener gets the state from before the tap.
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
