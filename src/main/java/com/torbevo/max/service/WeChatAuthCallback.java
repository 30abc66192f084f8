package com.torbevo.max.service;

import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.wechat.WeChatAuthorizationResponse;
import com.torbevo.max.service.api.ApiErrorHandler;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Package-private callback that routes Wechat authorization responses.
 */
class WeChatAuthCallback implements Callback<WeChatAuthorizationResponse> {

    final SocialLoginHelper owner;

    WeChatAuthCallback(SocialLoginHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Response<WeChatAuthorizationResponse> response, Retrofit retrofit) {
        // When response.isSuccess() is true, the body goes on to the user-info request. Otherwise the
        // parsed error text becomes the event message.
        if (response.isSuccess()) {
            owner.fetchWechatUserInfo(response.body());
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, retrofit);
            MessageEvent event = new MessageEvent();
            event.setMessage(errorResponse.getError());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        MessageEvent event = new MessageEvent();
        // A null throwable still produces a MessageEvent, only with no message set.
        if (t != null) {
            event.setMessage(t.getMessage());
        }
        EventBus.getDefault().post(event);
    }
}
