package com.torbevo.max.web.bridge;

import b.e;
import b.y;
import b.z;

import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.model.response.RelationResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.c;

class FollowResultCallback implements e<RelationResponse> {

    final WebBridge bridge;
    final long userId;

    FollowResultCallback(WebBridge bridge, long userId) {
        this.bridge = bridge;
        this.userId = userId;
    }


    @Override
    public void a(y<RelationResponse> response, z requestInfo) {
        if (response.e()) {
            c.a().d(new IdStatePair(userId, true));
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable throwable) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }
}
