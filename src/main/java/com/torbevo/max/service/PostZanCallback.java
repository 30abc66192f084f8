/*
 * Retrofit callback for PostActionManager.zanPost. Success is reported to the listener. Otherwise
 * it reverses the zan that was applied to the entity early and shows an error toast.
 */
package com.torbevo.max.service;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.response.ZanPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PostZanCallback implements Callback<ZanPostResponse> {
    final PostActionManager manager;
    final PostActionManager.PostActionListener listener;
    final PostEntity entity;

    PostZanCallback(PostActionManager postActionManager, PostActionManager.PostActionListener postActionListener, PostEntity postEntity) {
        this.manager = postActionManager;
        this.listener = postActionListener;
        this.entity = postEntity;
    }

    @Override
    public void onResponse(Response<ZanPostResponse> response, Retrofit retrofit) {
        // The shared flag is cleared before anything else, so post and timeline zans unblock
        // whatever the outcome.
        this.manager.zanPending = false;
        if (response.isSuccess()) {
            this.listener.onZanConfirmed(this.entity);
            return;
        }
        // This reverses zanPost's early change: a count raised from 4 to 5 goes back to 4 and the
        // flag to false.
        this.entity.setHasZaned(false);
        this.entity.setZanCount(this.entity.getZanCount() - 1);
        // The listener is called after the entity is restored, so it reads the reverted values.
        this.listener.onZanRolledBack(this.entity);
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure takes the same revert path as an error response, but its message comes
        // from fromThrowable.
        this.manager.zanPending = false;
        this.entity.setHasZaned(false);
        this.entity.setZanCount(this.entity.getZanCount() - 1);
        this.listener.onZanRolledBack(this.entity);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
