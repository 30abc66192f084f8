/*
 * Receives the result of the QQ login started in SocialLoginHelper.loginWithQq. On success it
 * stores the openid and token on the helper's shared Tencent instance and then asks for the QQ
 * profile. Errors post a MessageEvent and cancellation posts a TriggerEvent.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.event.TriggerEvent;
import com.torbevo.max.model.response.qq.QQAuthorizationResponse;
import com.torbevo.max.utils.JsonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * Package-private QQ authorization listener.
 */
class QQAuthListener implements IUiListener {

    final SocialLoginHelper owner;
    final Activity activity;

    QQAuthListener(SocialLoginHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        QQAuthorizationResponse authResponse = JsonUtils.fromJson(response.toString(), QQAuthorizationResponse.class);
        // If the payload cannot be parsed into a QQAuthorizationResponse, nothing is posted and
        // the login flow simply stops.
        if (authResponse != null) {
            // The openid and token must be set before fetchQqUserInfo, which builds its UserInfo
            // request from tencent.getQQToken().
            owner.tencent.setOpenId(authResponse.getOpenid());
            owner.tencent.setAccessToken(authResponse.getAccess_token(), authResponse.getExpires_in());
            owner.fetchQqUserInfo(activity);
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
