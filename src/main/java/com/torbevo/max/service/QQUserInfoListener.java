/*
 * Receives the QQ profile requested by SocialLoginHelper.fetchQqUserInfo and parses it into a
 * QQUserInfoResponse, which handleQqUserInfo checks before the account-server login. Errors post a
 * MessageEvent with the SDK's message, and cancellation posts a TriggerEvent.
 */
package com.torbevo.max.service;

import android.content.Context;

import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.event.TriggerEvent;
import com.torbevo.max.model.response.qq.QQUserInfoResponse;
import com.torbevo.max.utils.JsonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * Package-private QQ user info listener.
 */
class QQUserInfoListener implements IUiListener {

    final SocialLoginHelper owner;
    final Context context;

    QQUserInfoListener(SocialLoginHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        QQUserInfoResponse userInfoResponse = JsonUtils.fromJson(response.toString(), QQUserInfoResponse.class);
        // A payload that does not parse ends the flow silently, leaving no event for the UI to
        // react to.
        if (userInfoResponse != null) {
            owner.handleQqUserInfo(context, userInfoResponse);
        }
    }

    @Override
    public void onError(UiError uiError) {
        MessageEvent event = new MessageEvent();
        if (uiError != null) {
            event.setMessage(uiError.errorMessage);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new TriggerEvent());
    }
}
