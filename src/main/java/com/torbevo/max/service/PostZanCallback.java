package com.torbevo.max.service;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.response.ZanPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Reports the outcome of zanPost to the listener. The view is not touched here.
 */
class PostZanCallback implements b.e<ZanPostResponse> {
    final PostActionManager manager;
    final PostActionManager.PostActionListener listener;
    final PostEntity entity;

    PostZanCallback(PostActionManager postActionManager, PostActionManager.PostActionListener postActionListener, PostEntity postEntity) {
        this.manager = postActionManager;
        this.listener = postActionListener;
        this.entity = postEntity;
    }

    @Override
    public void a(b.y<ZanPostResponse> response, b.z retrofit) {
        // Cleared first on both paths, so zan taps work again.
        this.manager.zanPending = false;
        if (response.e()) {
            this.listener.onZanConfirmed(this.entity);
            return;
        }
        // The entity is reverted before onZanRolledBack, so the listener sees the restored count,
        // for example 3 back to 2.
        this.entity.setHasZaned(false);
        this.entity.setZanCount(this.entity.getZanCount() - 1);
        this.listener.onZanRolledBack(this.entity);
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void a(Throwable error) {
        // Cleared first so zan taps work again after a network failure.
        this.manager.zanPending = false;
        this.entity.setHasZaned(false);
        this.entity.setZanCount(this.entity.getZanCount() - 1);
        this.listener.onZanRolledBack(this.entity);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
